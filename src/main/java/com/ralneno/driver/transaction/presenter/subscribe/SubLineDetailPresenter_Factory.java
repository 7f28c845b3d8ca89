/*
 * Builds SubLineDetailPresenter objects with every dependency already set, for use by Dagger.
 * get() creates a bare presenter through the no-argument constructor. It then fills the two base
 * presenter fields, the lifecycle provider and the Context, through BasePresenter_MembersInjector.
 * Last it fills the presenter's own SubscribeService and GoodsTypeService fields through the
 * static setters of SubLineDetailPresenter_MembersInjector, so this path and that injector write
 * the fields the same way.
 */
package com.ralneno.driver.transaction.presenter.subscribe;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.transaction.service.subscribe.SubscribeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubLineDetailPresenter_Factory implements Factory<SubLineDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SubscribeService> subscribeServiceProvider;
  private final Provider<GoodsTypeService> goodsTypeServiceProvider;

  /**
   * The four providers are only stored here and none is asked for a value until get() runs.
   */
  public SubLineDetailPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<SubscribeService> subscribeServiceProvider,
      Provider<GoodsTypeService> goodsTypeServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.subscribeServiceProvider = subscribeServiceProvider;
    this.goodsTypeServiceProvider = goodsTypeServiceProvider;
  }

  @Override
  public SubLineDetailPresenter get() {
    SubLineDetailPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SubLineDetailPresenter_MembersInjector.injectSubscribeService(instance, subscribeServiceProvider.get());
    SubLineDetailPresenter_MembersInjector.injectGoodsTypeService(instance, goodsTypeServiceProvider.get());
    return instance;
  }

  public static SubLineDetailPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<SubscribeService> subscribeServiceProvider,
      Provider<GoodsTypeService> goodsTypeServiceProvider) {
    return new SubLineDetailPresenter_Factory(lifecycleProvider, contextProvider, subscribeServiceProvider, goodsTypeServiceProvider);
  }

  /**
   * Returns a presenter with no dependencies set, so it must go through get() or the members
   * injector before use.
   */
  public static SubLineDetailPresenter newInstance() {
    return new SubLineDetailPresenter();
  }
}
