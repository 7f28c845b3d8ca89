/*
 * Produces NewsPresenter instances. Each get builds a presenter with newInstance, gives it the
 * lifecycle provider and context through BasePresenter_MembersInjector, and then gives it the
 * ServiceCenterService through NewsPresenter_MembersInjector.injectService. Every call reads each
 * provider once. create only stores the providers, while newInstance returns an object that still
 * lacks all three dependencies.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ServiceCenterService> serviceProvider;

  public NewsPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NewsPresenter get() {
    // Until the next three lines run, this presenter has no lifecycle provider, context or
    // service.
    NewsPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    NewsPresenter_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static NewsPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new NewsPresenter_Factory(lifecycleProvider, contextProvider, serviceProvider);
  }

  public static NewsPresenter newInstance() {
    return new NewsPresenter();
  }
}
