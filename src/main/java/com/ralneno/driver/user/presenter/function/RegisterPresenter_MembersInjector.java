/*
 * Writes the dependency fields of an existing RegisterPresenter. The constructor stores three
 * Providers. injectMembers reads each one once and assigns the results, first the lifecycle
 * provider and context through BasePresenter_MembersInjector, then userService. The static
 * injectUserService is also what RegisterPresenter_Factory uses, so construction by the factory
 * and injection into an existing instance end in the same field state.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresenter_MembersInjector implements MembersInjector<RegisterPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public RegisterPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<RegisterPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new RegisterPresenter_MembersInjector(
        lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * The fields are overwritten each time this runs, so repeated injection replaces earlier values
   * instead of keeping them.
   */
  @Override
  public void injectMembers(RegisterPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * This is a direct field store with no null check, which requires userService to be visible
   * within this package.
   */
  public static void injectUserService(RegisterPresenter instance, UserService userService) {
    instance.userService = userService;
  }
}
