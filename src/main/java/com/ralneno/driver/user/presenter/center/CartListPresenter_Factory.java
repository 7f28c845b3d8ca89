package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CartListPresenter; its userService field has the type UserCenterService.
 */
public final class CartListPresenter_Factory implements Factory<CartListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public CartListPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public CartListPresenter get() {
    CartListPresenter instance = new CartListPresenter();
    // Base fields first, then the service, with one provider lookup each for every presenter
    // built.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    CartListPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  public static CartListPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new CartListPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Uninjected instance; the caller is responsible for setting every field.
   */
  public static CartListPresenter newInstance() {
    return new CartListPresenter();
  }
}
