/*
 * Supplies dependencies to a NewsPresenter that already exists. injectMembers sets the base
 * presenter's lifecycle provider and context, then the presenter's service, and it pulls a fresh
 * value from each provider on every call. Injecting again overwrites all three fields. The static
 * injectService is also used by NewsPresenter_Factory, so both the factory and the injector set
 * the service the same way.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsPresenter_MembersInjector
        implements MembersInjector<NewsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ServiceCenterService> serviceProvider;

  public NewsPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NewsPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new NewsPresenter_MembersInjector(
        lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(NewsPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(NewsPresenter instance, ServiceCenterService service) {
    // This reaches the presenter's service field directly, so that field needs package visibility;
    // making it private would break the build.
    instance.service = service;
  }
}
