/*
 * Produces PersonCenterPublishPresenter instances: get() calls newInstance for a plain presenter,
 * then sets its lifecycle provider and Context via BasePresenter_MembersInjector and its
 * ServiceCenterService via PersonCenterPublishPresenter_MembersInjector.injectService. The three
 * providers stored at construction are read on each get(), so repeated calls return distinct
 * presenters holding whatever those providers return at that moment.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonCenterPublishPresenter_Factory implements Factory<PersonCenterPublishPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public PersonCenterPublishPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PersonCenterPublishPresenter get() {
    // Fields are written only after the constructor returns, so code in that constructor sees them
    // unassigned by this factory.
    PersonCenterPublishPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    PersonCenterPublishPresenter_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static PersonCenterPublishPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new PersonCenterPublishPresenter_Factory(lifecycleProvider, contextProvider, serviceProvider);
  }

  /**
   * Gives an uninjected presenter; a caller using it directly must set the three fields itself.
   */
  public static PersonCenterPublishPresenter newInstance() {
    return new PersonCenterPublishPresenter();
  }
}
