/*
 * Injects the lifecycle provider, Context and ServiceCenterService into a PublishServicePresenter
 * that already exists, reading each from a provider passed to the constructor or to create. Base
 * fields are handled by BasePresenter_MembersInjector. injectService is the shared write also used
 * by PublishServicePresenter_Factory.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishServicePresenter_MembersInjector implements MembersInjector<PublishServicePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public PublishServicePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PublishServicePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new PublishServicePresenter_MembersInjector(lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(PublishServicePresenter instance) {
    // Order is base fields first, then service; the providers are asked for values at this point,
    // once each per call.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so service must remain visible within this package.
   */
  public static void injectService(
      PublishServicePresenter instance, ServiceCenterService service) {
    instance.service = service;
  }
}
