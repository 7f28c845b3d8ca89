/*
 * Supplies DriverPresenter objects. get() constructs one with the no-argument constructor, sets
 * its lifecycle provider and context through BasePresenter_MembersInjector, and then sets its user
 * center service through DriverPresenter_MembersInjector. Each of the three stored providers is
 * asked for a value once per get() call.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverPresenter_Factory implements Factory<DriverPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public DriverPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public DriverPresenter get() {
    // Each call yields a separate presenter; nothing is cached between calls.
    DriverPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The user center service is injected last, after the base fields, matching
    // DriverPresenter_MembersInjector.injectMembers.
    DriverPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  /**
   * Same result as the constructor; the providers are kept but not called until get().
   */
  public static DriverPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new DriverPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  public static DriverPresenter newInstance() {
    return new DriverPresenter();
  }
}
