/*
 * Creates CompanyScopePresenter objects for Dagger by constructing an empty presenter and then
 * injecting its fields. get() pulls a lifecycle provider and a context for the base presenter and
 * an AuditService for the presenter's own service field, each from a provider stored at
 * construction. Because the providers are read only inside get(), each presenter receives whatever
 * they return at that moment.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyScopePresenter_Factory implements Factory<CompanyScopePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuditService> serviceProvider;

  public CompanyScopePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AuditService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CompanyScopePresenter get() {
    // Injection follows construction because the presenter has a no-argument constructor, and base
    // fields are set before the subclass field, matching the members injector.
    CompanyScopePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Goes through the members injector's static setter rather than assigning the field here, so
    // the assignment lives in one place.
    CompanyScopePresenter_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static CompanyScopePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AuditService> serviceProvider) {
    return new CompanyScopePresenter_Factory(lifecycleProvider, contextProvider, serviceProvider);
  }

  public static CompanyScopePresenter newInstance() {
    return new CompanyScopePresenter();
  }
}
