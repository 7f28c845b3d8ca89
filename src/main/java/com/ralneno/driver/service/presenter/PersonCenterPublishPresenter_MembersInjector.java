/*
 * Completes a PersonCenterPublishPresenter constructed elsewhere by writing its lifecycle
 * provider, Context and ServiceCenterService fields from providers captured in the constructor.
 * Base fields are delegated to BasePresenter_MembersInjector. The static injectService here is
 * shared with PersonCenterPublishPresenter_Factory, which calls it after newInstance.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonCenterPublishPresenter_MembersInjector implements MembersInjector<PersonCenterPublishPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public PersonCenterPublishPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PersonCenterPublishPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new PersonCenterPublishPresenter_MembersInjector(lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(PersonCenterPublishPresenter instance) {
    // Base presenter fields go first, then the subclass field; every provider's get() is called
    // once per injection, so injecting the same presenter twice can replace its objects with new
    // ones.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * A plain field write that needs service to be reachable from this package.
   */
  public static void injectService(
      PersonCenterPublishPresenter instance, ServiceCenterService service) {
    instance.service = service;
  }
}
