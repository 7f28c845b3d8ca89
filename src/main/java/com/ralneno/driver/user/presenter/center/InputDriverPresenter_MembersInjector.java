/*
 * Fills the dependency fields of an InputDriverPresenter that already exists. injectMembers reads
 * the lifecycle, context and user center service providers once each. It passes the first two to
 * BasePresenter_MembersInjector and stores the last through injectUserService. That static setter
 * is shared with InputDriverPresenter_Factory, so fields are assigned identically on both paths.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputDriverPresenter_MembersInjector implements MembersInjector<InputDriverPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public InputDriverPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<InputDriverPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new InputDriverPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(InputDriverPresenter instance) {
    // The base fields come first; a second injectMembers call overwrites all three fields with
    // fresh provider values.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Writes the field straight onto the instance, with no null check on either argument.
   */
  public static void injectUserService(InputDriverPresenter instance,
      UserCenterService userService) {
    instance.userService = userService;
  }
}
