/*
 * Fills the dependency fields of a GoodsDetailPresenter that already exists, for code that
 * constructs the presenter itself rather than through GoodsDetailPresenter_Factory. injectMembers
 * pulls one value from each of its three providers and writes the two BasePresenter fields before
 * goodsService. The static injectGoodsService is also called by the factory.
 */
package com.ralneno.driver.transaction.presenter.goods;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.transaction.service.goods.GoodsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsDetailPresenter_MembersInjector
    implements MembersInjector<GoodsDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GoodsService> goodsServiceProvider;

  public GoodsDetailPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GoodsService> goodsServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.goodsServiceProvider = goodsServiceProvider;
  }

  public static MembersInjector<GoodsDetailPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<GoodsService> goodsServiceProvider) {
    return new GoodsDetailPresenter_MembersInjector(lifecycleProvider, contextProvider, goodsServiceProvider);
  }

  @Override
  public void injectMembers(GoodsDetailPresenter instance) {
    // Each call asks the providers afresh, so whether two presenters share a service object
    // depends on how those providers are scoped.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectGoodsService(instance, goodsServiceProvider.get());
  }

  /**
   * Writes the field directly, so goodsService on GoodsDetailPresenter must stay visible to this
   * package.
   */
  public static void injectGoodsService(
      GoodsDetailPresenter instance, GoodsService goodsService) {
    instance.goodsService = goodsService;
  }
}
