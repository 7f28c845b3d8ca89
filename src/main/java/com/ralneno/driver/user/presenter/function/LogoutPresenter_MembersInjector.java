/*
 * Sets the injected fields on a LogoutPresenter that something else has already created.
 * injectMembers asks each of its three Providers for a value and stores them in order: first the
 * lifecycle provider and context through BasePresenter_MembersInjector, then userService through
 * the static setter below. LogoutPresenter_Factory calls the same static setter, so the field
 * write is defined once for both paths.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutPresenter_MembersInjector implements MembersInjector<LogoutPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public LogoutPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<LogoutPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new LogoutPresenter_MembersInjector(
        lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Calling this twice on one presenter overwrites each field with whatever the providers return
   * the second time.
   */
  @Override
  public void injectMembers(LogoutPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * This is a plain assignment with no null check, and it needs userService to be accessible from
   * this package.
   */
  public static void injectUserService(LogoutPresenter instance, UserService userService) {
    instance.userService = userService;
  }
}
