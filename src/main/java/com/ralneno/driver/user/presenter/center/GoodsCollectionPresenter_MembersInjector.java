/*
 * Injects dependencies into a GoodsCollectionPresenter that already exists. injectMembers takes a
 * value from each of the three providers, in the order lifecycle provider, context, user center
 * service. It routes the first two through BasePresenter_MembersInjector and the last through
 * injectUserService. GoodsCollectionPresenter_Factory uses that same setter, so fields are written
 * the same way whichever path builds the presenter.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsCollectionPresenter_MembersInjector implements MembersInjector<GoodsCollectionPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public GoodsCollectionPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<GoodsCollectionPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new GoodsCollectionPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(GoodsCollectionPresenter instance) {
    // Each provider is read again on every injectMembers call, so repeated calls can assign
    // different values.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Direct field assignment, so the field must be reachable from this package; the instance must
   * not be null.
   */
  public static void injectUserService(GoodsCollectionPresenter instance,
      UserCenterService userService) {
    instance.userService = userService;
  }
}
