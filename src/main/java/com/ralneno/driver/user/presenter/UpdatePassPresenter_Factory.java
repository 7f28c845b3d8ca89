/*
 * Builds an UpdatePassPresenter with the no-argument constructor, then fills its fields from three
 * providers. The lifecycle provider and context go in through BasePresenter_MembersInjector, and
 * the user service goes in through UpdatePassPresenter_MembersInjector.injectUserService. The
 * steps match the order used by UpdatePassPresenter_MembersInjector.injectMembers. Every get()
 * call asks each provider once and returns a separate presenter.
 */
package com.ralneno.driver.user.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePassPresenter_Factory implements Factory<UpdatePassPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public UpdatePassPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UpdatePassPresenter get() {
    // Fields are set after construction, so the constructor body cannot rely on any of the three
    // values.
    UpdatePassPresenter instance = new UpdatePassPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Runs after the base-class fields, so when userService is assigned, lifecycle and context are
    // already in place.
    UpdatePassPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  public static UpdatePassPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new UpdatePassPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Returns a presenter with none of the three fields set; the caller must inject them before use.
   */
  public static UpdatePassPresenter newInstance() {
    return new UpdatePassPresenter();
  }
}
