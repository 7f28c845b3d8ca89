/*
 * Creates PersonCenterContactPresenter objects on request: get() builds one through the
 * no-argument constructor, then writes the lifecycle provider, Context and ServiceCenterService
 * into it. It reuses the base helpers and
 * PersonCenterContactPresenter_MembersInjector.injectService rather than writing the fields
 * itself. Providers are kept from construction and read on every get(), so each call yields a
 * separate presenter.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonCenterContactPresenter_Factory implements Factory<PersonCenterContactPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public PersonCenterContactPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PersonCenterContactPresenter get() {
    // The constructor runs before any field is assigned here, so it cannot count on
    // lifecycleProvider, context or service being set.
    PersonCenterContactPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    PersonCenterContactPresenter_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static PersonCenterContactPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new PersonCenterContactPresenter_Factory(lifecycleProvider, contextProvider, serviceProvider);
  }

  /**
   * Returns a bare presenter with none of the injected fields filled.
   */
  public static PersonCenterContactPresenter newInstance() {
    return new PersonCenterContactPresenter();
  }
}
