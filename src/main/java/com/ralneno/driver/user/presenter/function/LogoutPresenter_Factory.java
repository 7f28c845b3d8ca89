/*
 * Builds ready-to-use LogoutPresenter objects. get() creates one with the no-argument constructor
 * and then fills it from three Providers. It reuses the static setters of
 * BasePresenter_MembersInjector and LogoutPresenter_MembersInjector, so the factory and the
 * injector write these fields the same way. Each get() call returns a new presenter.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutPresenter_Factory implements Factory<LogoutPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public LogoutPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Construction happens before injection, so the LogoutPresenter constructor runs before any of
   * these fields are set.
   */
  @Override
  public LogoutPresenter get() {
    LogoutPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    LogoutPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  /**
   * create has the same effect as the public constructor. Neither one calls a Provider, so
   * dependencies are resolved only when get() runs.
   */
  public static LogoutPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new LogoutPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * This returns a presenter with nothing injected, and a caller that uses it directly must set
   * every field itself.
   */
  public static LogoutPresenter newInstance() {
    return new LogoutPresenter();
  }
}
