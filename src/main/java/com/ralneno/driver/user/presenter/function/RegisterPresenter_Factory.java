/*
 * Produces RegisterPresenter objects with their dependencies already set. get() builds a bare
 * presenter through newInstance() and then fills three fields from Providers held since
 * construction. The base-class lifecycle provider and context go in first, then userService
 * through RegisterPresenter_MembersInjector's static setter. Each call creates and returns a new
 * object.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public RegisterPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Because injection follows construction, the RegisterPresenter constructor cannot use
   * userService, context or the lifecycle provider.
   */
  @Override
  public RegisterPresenter get() {
    RegisterPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    RegisterPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  /**
   * Holding the providers is the only thing create does, and resolving them is left to get().
   */
  public static RegisterPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new RegisterPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Nothing is injected here, so the returned presenter's fields stay unset until a caller fills
   * them.
   */
  public static RegisterPresenter newInstance() {
    return new RegisterPresenter();
  }
}
