/*
 * Creates GoodsCollectionPresenter objects. get() calls the no-argument constructor and then
 * injects the lifecycle provider and context through BasePresenter_MembersInjector, followed by
 * the user center service through GoodsCollectionPresenter_MembersInjector. Every get() reads each
 * of the three stored providers once and returns a distinct presenter.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsCollectionPresenter_Factory implements Factory<GoodsCollectionPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public GoodsCollectionPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public GoodsCollectionPresenter get() {
    // A fresh presenter is created each time; the factory does not keep or reuse one.
    GoodsCollectionPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The user center service is injected after the base fields, the same order as
    // GoodsCollectionPresenter_MembersInjector.injectMembers.
    GoodsCollectionPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor; the providers are only held until get() asks them for
   * values.
   */
  public static GoodsCollectionPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new GoodsCollectionPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Builds the presenter without injecting anything, so its dependency fields still need setting.
   */
  public static GoodsCollectionPresenter newInstance() {
    return new GoodsCollectionPresenter();
  }
}
