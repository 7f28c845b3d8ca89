/*
 * Injects dependencies into a PersonCenterContactPresenter built elsewhere, using three providers
 * fixed at construction. injectMembers fills the two base presenter fields through
 * BasePresenter_MembersInjector and then the service field. The static injectService is the same
 * write that PersonCenterContactPresenter_Factory.get() calls after constructing a presenter.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonCenterContactPresenter_MembersInjector implements MembersInjector<PersonCenterContactPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public PersonCenterContactPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PersonCenterContactPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new PersonCenterContactPresenter_MembersInjector(lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(PersonCenterContactPresenter instance) {
    // Each provider is queried at injection time, not when this injector is made, so values follow
    // whatever scoping those providers apply.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Assigns the field directly, which works only while service stays accessible from this package.
   */
  public static void injectService(
      PersonCenterContactPresenter instance, ServiceCenterService service) {
    instance.service = service;
  }
}
