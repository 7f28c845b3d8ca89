package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an existing CartListPresenter, base-presenter fields included.
 */
public final class CartListPresenter_MembersInjector implements MembersInjector<CartListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public CartListPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<CartListPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new CartListPresenter_MembersInjector(
        lifecycleProvider, contextProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(CartListPresenter instance) {
    // Fresh provider values on each call, so injecting again replaces the current references.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Needs userService to be visible to this package.
    instance.userService = userServiceProvider.get();
  }

  /**
   * Setter the factory calls once the presenter has been constructed.
   */
  public static void injectUserService(CartListPresenter instance, UserCenterService userService) {
    instance.userService = userService;
  }
}
