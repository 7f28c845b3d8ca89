/*
 * Injects three dependencies into a DriverPresenter that was built elsewhere. injectMembers reads
 * each stored provider once, assigns the lifecycle provider and context through
 * BasePresenter_MembersInjector, and then assigns the user center service through its own static
 * setter. DriverPresenter_Factory relies on that same setter.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverPresenter_MembersInjector implements MembersInjector<DriverPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public DriverPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<DriverPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new DriverPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(DriverPresenter instance) {
    // Running injectMembers twice on one presenter just overwrites the fields with whatever the
    // providers return the second time.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * A plain field write that needs a non-null instance and a userService field visible within this
   * package.
   */
  public static void injectUserService(DriverPresenter instance, UserCenterService userService) {
    instance.userService = userService;
  }
}
