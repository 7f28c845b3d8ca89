/*
 * Fills the dependencies of an AuditPersonalPresenter that already exists. injectMembers fetches a
 * lifecycle provider, a context and an audit service from its stored providers and assigns them,
 * passing the first two to the base presenter's injector. The static injectAuditService is also
 * called by the factory, which keeps field setup identical whether Dagger constructs the presenter
 * or injects one created elsewhere.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuditPersonalPresenter_MembersInjector implements MembersInjector<AuditPersonalPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuditService> auditServiceProvider;

  public AuditPersonalPresenter_MembersInjector(
          Provider<LifecycleProvider<?>> lifecycleProvider,
          Provider<Context> contextProvider,
          Provider<AuditService> auditServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.auditServiceProvider = auditServiceProvider;
  }

  public static MembersInjector<AuditPersonalPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AuditService> auditServiceProvider) {
    return new AuditPersonalPresenter_MembersInjector(lifecycleProvider, contextProvider, auditServiceProvider);
  }

  /**
   * Base-class fields are set before the subclass field, and each provider is queried on every
   * call, so injecting the same instance twice can assign different objects.
   */
  @Override
  public void injectMembers(AuditPersonalPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectAuditService(instance, auditServiceProvider.get());
  }

  /**
   * Writes the field directly, so AuditPersonalPresenter has to keep auditService visible to this
   * package for this assignment to compile.
   */
  public static void injectAuditService(AuditPersonalPresenter instance, AuditService auditService) {
    instance.auditService = auditService;
  }
}
