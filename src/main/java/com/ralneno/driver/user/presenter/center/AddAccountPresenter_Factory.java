/*
 * Builds an AddAccountPresenter with its no-argument constructor, then fills three fields from
 * providers. Lifecycle and context go in through BasePresenter_MembersInjector, and the
 * UserCenterService goes in through AddAccountPresenter_MembersInjector.injectUserService. Each
 * get() asks every provider once and returns a new presenter.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAccountPresenter_Factory implements Factory<AddAccountPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;

  /**
   * Although it is named userServiceProvider, it supplies UserCenterService, which is stored in
   * the presenter's userService field.
   */
  private final Provider<UserCenterService> userServiceProvider;

  public AddAccountPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public AddAccountPresenter get() {
    // Values are assigned only after construction, so the constructor cannot use them.
    AddAccountPresenter instance = new AddAccountPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Set after the base fields, so lifecycle and context are already present when this runs.
    AddAccountPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  public static AddAccountPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new AddAccountPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Returns a bare presenter; lifecycle, context and userService remain unset until injected.
   */
  public static AddAccountPresenter newInstance() {
    return new AddAccountPresenter();
  }
}
