/*
 * Builds AuditPersonalPresenter objects for Dagger. Each get() constructs a bare presenter, then
 * sets the base-class lifecycle provider and context and the presenter's audit service from the
 * three stored providers. The constructor and create() only store the providers, so nothing is
 * resolved until get() runs, and every call asks each provider again.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuditPersonalPresenter_Factory implements Factory<AuditPersonalPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuditService> auditServiceProvider;

  public AuditPersonalPresenter_Factory(
          Provider<LifecycleProvider<?>> lifecycleProvider,
          Provider<Context> contextProvider,
          Provider<AuditService> auditServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.auditServiceProvider = auditServiceProvider;
  }

  @Override
  public AuditPersonalPresenter get() {
    // The presenter takes no constructor arguments, so it is created empty and then field-injected
    // in the same order the members injector uses: base-class fields first, then the subclass
    // service.
    AuditPersonalPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Reuses the members injector's static setter, so both construction paths assign auditService
    // the same way.
    AuditPersonalPresenter_MembersInjector.injectAuditService(instance, auditServiceProvider.get());
    return instance;
  }

  public static AuditPersonalPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AuditService> auditServiceProvider) {
    return new AuditPersonalPresenter_Factory(lifecycleProvider, contextProvider, auditServiceProvider);
  }

  public static AuditPersonalPresenter newInstance() {
    return new AuditPersonalPresenter();
  }
}
