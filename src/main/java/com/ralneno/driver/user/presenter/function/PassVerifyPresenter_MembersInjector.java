/*
 * Injects dependencies into a PassVerifyPresenter whose construction was handled elsewhere. The
 * three Providers given to the constructor are read on every injectMembers call. Their values are
 * written in a fixed order: lifecycle provider, context, then userService. The static
 * injectUserService method is shared with PassVerifyPresenter_Factory, so both creation paths set
 * that field the same way.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassVerifyPresenter_MembersInjector
    implements MembersInjector<PassVerifyPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public PassVerifyPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<PassVerifyPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new PassVerifyPresenter_MembersInjector(
        lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Each provider is called once per invocation. A provider that throws leaves the fields after it
   * untouched.
   */
  @Override
  public void injectMembers(PassVerifyPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * The field must not be private, because the value is assigned straight into
   * instance.userService with no validation.
   */
  public static void injectUserService(PassVerifyPresenter instance, UserService userService) {
    instance.userService = userService;
  }
}
