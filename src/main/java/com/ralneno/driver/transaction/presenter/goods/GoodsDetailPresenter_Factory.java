/*
 * Builds a ready GoodsDetailPresenter each time get() is called. It constructs one with the
 * no-argument constructor, then fills the two BasePresenter fields (lifecycle provider and
 * context) and its goodsService from the three providers held here. Field setting goes through the
 * static helpers of BasePresenter_MembersInjector and GoodsDetailPresenter_MembersInjector, so
 * this factory and the injector write the same fields the same way.
 */
package com.ralneno.driver.transaction.presenter.goods;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.transaction.service.goods.GoodsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsDetailPresenter_Factory implements Factory<GoodsDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GoodsService> goodsServiceProvider;

  public GoodsDetailPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GoodsService> goodsServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.goodsServiceProvider = goodsServiceProvider;
  }

  @Override
  public GoodsDetailPresenter get() {
    // The presenter's constructor runs before any field is set, so nothing in that constructor can
    // use the lifecycle provider, context or goodsService.
    GoodsDetailPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    GoodsDetailPresenter_MembersInjector.injectGoodsService(instance, goodsServiceProvider.get());
    return instance;
  }

  public static GoodsDetailPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GoodsService> goodsServiceProvider) {
    return new GoodsDetailPresenter_Factory(lifecycleProvider, contextProvider, goodsServiceProvider);
  }

  public static GoodsDetailPresenter newInstance() {
    return new GoodsDetailPresenter();
  }
}
