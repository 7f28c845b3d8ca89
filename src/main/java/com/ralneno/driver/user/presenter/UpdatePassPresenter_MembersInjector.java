/*
 * Fills the injectable fields of an UpdatePassPresenter that already exists. injectMembers sets
 * the lifecycle provider and context through BasePresenter_MembersInjector, then assigns
 * userService directly. The static injectUserService lets UpdatePassPresenter_Factory set that one
 * field without holding an injector.
 */
package com.ralneno.driver.user.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePassPresenter_MembersInjector implements MembersInjector<UpdatePassPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public UpdatePassPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on the interface.
   */
  public static MembersInjector<UpdatePassPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new UpdatePassPresenter_MembersInjector(
        lifecycleProvider, contextProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(UpdatePassPresenter instance) {
    // Base-class fields go first, then this class's field, the same order the factory uses.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Direct field assignment means userService must be visible to this package.
    instance.userService = userServiceProvider.get();
  }

  /**
   * Overwrites any value already present; it does not check for null.
   */
  public static void injectUserService(UpdatePassPresenter instance, UserService userService) {
    instance.userService = userService;
  }
}
