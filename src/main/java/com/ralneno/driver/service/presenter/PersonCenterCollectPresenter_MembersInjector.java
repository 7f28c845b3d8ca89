/*
 * Sets the injectable fields of a PersonCenterCollectPresenter that already exists, drawing each
 * value from one of three providers held since construction. The lifecycle provider and Context go
 * through the static helpers of BasePresenter_MembersInjector, while the ServiceCenterService goes
 * through this class's own injectService, so one injectMembers call fills base and subclass fields
 * together.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonCenterCollectPresenter_MembersInjector implements MembersInjector<PersonCenterCollectPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public PersonCenterCollectPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PersonCenterCollectPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new PersonCenterCollectPresenter_MembersInjector(lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(PersonCenterCollectPresenter instance) {
    // Base presenter fields are written before the subclass field, and each Provider.get() runs
    // only now, so an unscoped provider hands out a new object for every injected presenter.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(
      PersonCenterCollectPresenter instance, ServiceCenterService service) {
    instance.service = service;
  }
}
