/*
 * Creates PassVerifyPresenter instances for the dependency graph. get() calls newInstance() and
 * then injects the lifecycle provider, the context and a UserService taken from the three
 * Providers kept by the constructor. The field writes go through the static setters of
 * BasePresenter_MembersInjector and PassVerifyPresenter_MembersInjector rather than direct
 * assignment. Nothing is cached, so each get() call yields a separate presenter.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassVerifyPresenter_Factory implements Factory<PassVerifyPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public PassVerifyPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Base-class fields are set before userService. Any setter inside the presenter that relies on
   * context being present therefore sees it by the time userService arrives.
   */
  @Override
  public PassVerifyPresenter get() {
    PassVerifyPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    PassVerifyPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  /**
   * The static create method only wraps the constructor, and no provider is asked for a value
   * until get() runs.
   */
  public static PassVerifyPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new PassVerifyPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * The presenter is returned without any dependencies, so it is usable only after the three
   * fields have been set.
   */
  public static PassVerifyPresenter newInstance() {
    return new PassVerifyPresenter();
  }
}
