/*
 * Supplies new PublishServicePresenter objects: get() creates one with the no-argument
 * constructor, assigns its lifecycle provider and Context through BasePresenter_MembersInjector,
 * and assigns its ServiceCenterService through
 * PublishServicePresenter_MembersInjector.injectService. Every get() consults the three stored
 * providers again, so presenters are never shared between calls.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishServicePresenter_Factory implements Factory<PublishServicePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public PublishServicePresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PublishServicePresenter get() {
    // Construction happens before injection, so the constructor cannot use the injected fields.
    PublishServicePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Reusing the injector's static write keeps the field assignment in one place for both the
    // factory and injector paths.
    PublishServicePresenter_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static PublishServicePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new PublishServicePresenter_Factory(lifecycleProvider, contextProvider, serviceProvider);
  }

  /**
   * Returns the presenter without any injected field set.
   */
  public static PublishServicePresenter newInstance() {
    return new PublishServicePresenter();
  }
}
