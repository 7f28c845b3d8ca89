/*
 * Fills the fields of a ServicePresenter that already exists, using three providers. The lifecycle
 * provider and the context belong to the base presenter, so BasePresenter_MembersInjector sets
 * them. The ServiceCenterService field is set here. One injector built by create can fill any
 * number of presenters.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServicePresenter_MembersInjector implements MembersInjector<ServicePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public ServicePresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ServicePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new ServicePresenter_MembersInjector(lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ServicePresenter instance) {
    // The base-class fields are set before the subclass field. Each get call asks its provider
    // again. If a provider throws, the presenter keeps whatever fields were already set.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static, so it can set the field without an injector instance. It writes instance.service
   * directly, so that field must stay visible to this package.
   */
  public static void injectService(ServicePresenter instance, ServiceCenterService service) {
    instance.service = service;
  }
}
