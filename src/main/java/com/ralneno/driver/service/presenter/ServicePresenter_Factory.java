/*
 * Creates ServicePresenter instances: get() constructs one via newInstance, assigns its lifecycle
 * provider and Context through BasePresenter_MembersInjector, and assigns its ServiceCenterService
 * through ServicePresenter_MembersInjector.injectService. The three providers are held from
 * construction and queried again on each get(), so every call returns a distinct presenter.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicePresenter_Factory implements Factory<ServicePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public ServicePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ServicePresenter get() {
    // Construction precedes injection, so the constructor sees none of the three fields set by
    // this factory.
    ServicePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    ServicePresenter_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static ServicePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new ServicePresenter_Factory(lifecycleProvider, contextProvider, serviceProvider);
  }

  /**
   * Returns an uninjected presenter; the caller must assign the three fields if it needs them.
   */
  public static ServicePresenter newInstance() {
    return new ServicePresenter();
  }
}
