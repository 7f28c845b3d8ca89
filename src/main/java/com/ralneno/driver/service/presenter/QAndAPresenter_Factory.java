/*
 * Creates QAndAPresenter instances: get() builds a presenter via newInstance, then sets the
 * lifecycle provider and Context with BasePresenter_MembersInjector and the ServiceCenterService
 * with QAndAPresenter_MembersInjector.injectService. The three providers are stored once and
 * queried on each get(), which always returns a new presenter.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QAndAPresenter_Factory implements Factory<QAndAPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public QAndAPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public QAndAPresenter get() {
    // Built with no arguments, so until the next three lines run its injected fields hold nothing
    // assigned by this factory.
    QAndAPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    QAndAPresenter_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static QAndAPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new QAndAPresenter_Factory(lifecycleProvider, contextProvider, serviceProvider);
  }

  /**
   * A presenter from here lacks all three injected values.
   */
  public static QAndAPresenter newInstance() {
    return new QAndAPresenter();
  }
}
