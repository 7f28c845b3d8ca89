/*
 * Injects dependencies into a CompanyScopePresenter that has already been constructed.
 * injectMembers reads a lifecycle provider, a context and an AuditService from the stored
 * providers, hands the first two to the base presenter's injector and assigns the service itself.
 * The factory reuses the static injectService, so both routes set the service field identically.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyScopePresenter_MembersInjector implements MembersInjector<CompanyScopePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuditService> serviceProvider;

  public CompanyScopePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AuditService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CompanyScopePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AuditService> serviceProvider) {
    return new CompanyScopePresenter_MembersInjector(lifecycleProvider, contextProvider, serviceProvider);
  }

  /**
   * Each call asks every provider again, and the base presenter's fields are always assigned
   * before the subclass's service field.
   */
  @Override
  public void injectMembers(CompanyScopePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Assigns the field directly, which requires CompanyScopePresenter to keep service non-private
   * and in this package.
   */
  public static void injectService(CompanyScopePresenter instance, AuditService service) {
    instance.service = service;
  }
}
