/*
 * Sets the injectable fields of a SubLineDetailPresenter that already exists, instead of creating
 * one. injectMembers draws one value from each of the four stored providers. It passes the first
 * two to the base presenter's setters and the other two to this class's static setters.
 * SubLineDetailPresenter_Factory calls the same static setters, so both paths write identical
 * fields.
 */
package com.ralneno.driver.transaction.presenter.subscribe;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.transaction.service.subscribe.SubscribeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubLineDetailPresenter_MembersInjector implements MembersInjector<SubLineDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SubscribeService> subscribeServiceProvider;
  private final Provider<GoodsTypeService> goodsTypeServiceProvider;

  public SubLineDetailPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<SubscribeService> subscribeServiceProvider,
      Provider<GoodsTypeService> goodsTypeServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.subscribeServiceProvider = subscribeServiceProvider;
    this.goodsTypeServiceProvider = goodsTypeServiceProvider;
  }

  public static MembersInjector<SubLineDetailPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<SubscribeService> subscribeServiceProvider,
      Provider<GoodsTypeService> goodsTypeServiceProvider) {
    return new SubLineDetailPresenter_MembersInjector(lifecycleProvider, contextProvider, subscribeServiceProvider, goodsTypeServiceProvider);
  }

  @Override
  public void injectMembers(SubLineDetailPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectSubscribeService(instance, subscribeServiceProvider.get());
    injectGoodsTypeService(instance, goodsTypeServiceProvider.get());
  }

  /**
   * Assigns the field directly, so SubLineDetailPresenter.subscribeService cannot be private; if
   * it were, this class would not compile.
   */
  public static void injectSubscribeService(SubLineDetailPresenter instance,
      SubscribeService subscribeService) {
    instance.subscribeService = subscribeService;
  }

  /**
   * Also used by SubLineDetailPresenter_Factory.get(), so any change here changes both injection
   * paths.
   */
  public static void injectGoodsTypeService(SubLineDetailPresenter instance,
      GoodsTypeService goodsTypeService) {
    instance.goodsTypeService = goodsTypeService;
  }
}
