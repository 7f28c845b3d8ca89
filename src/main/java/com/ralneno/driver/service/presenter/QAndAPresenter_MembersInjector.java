/*
 * Sets the dependencies of an existing QAndAPresenter from three providers captured at
 * construction: two base presenter fields through BasePresenter_MembersInjector, then the
 * ServiceCenterService field through injectService. QAndAPresenter_Factory calls the same
 * injectService after constructing a presenter, so both paths write service the same way.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QAndAPresenter_MembersInjector implements MembersInjector<QAndAPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public QAndAPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<QAndAPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new QAndAPresenter_MembersInjector(lifecycleProvider, contextProvider, serviceProvider);
  }

  @Override
  public void injectMembers(QAndAPresenter instance) {
    // Each provider's get() runs during injection, so the providers' scoping, not this injector,
    // decides whether objects are shared.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Direct assignment; requires the field to be accessible from this package.
   */
  public static void injectService(QAndAPresenter instance, ServiceCenterService service) {
    instance.service = service;
  }
}
