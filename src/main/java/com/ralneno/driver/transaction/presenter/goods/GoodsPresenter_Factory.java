/*
 * Builds a GoodsPresenter on each get() call from five providers: two for the BasePresenter fields
 * (lifecycle provider and context) and three for its address, goods and goods-type services. get()
 * constructs the presenter with no arguments, then sets the base fields through
 * BasePresenter_MembersInjector and the three service fields through the static helpers of
 * GoodsPresenter_MembersInjector. This way the factory and the injector share one way of writing
 * each field.
 */
package com.ralneno.driver.transaction.presenter.goods;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.transaction.service.goods.GoodsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsPresenter_Factory implements Factory<GoodsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<GoodsService> goodsServiceProvider;

  private final Provider<GoodsTypeService> goodstypeServiceProvider;

  /**
   * Each of the five providers has a distinct type, so passing them in the wrong order fails to
   * compile instead of wiring the wrong service.
   */
  public GoodsPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<GoodsService> goodsServiceProvider,
      Provider<GoodsTypeService> goodstypeServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.goodsServiceProvider = goodsServiceProvider;
    this.goodstypeServiceProvider = goodstypeServiceProvider;
  }

  @Override
  public GoodsPresenter get() {
    GoodsPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // All five fields are set only after construction, so GoodsPresenter's constructor sees every
    // one of them still unset.
    GoodsPresenter_MembersInjector.injectAddressService(instance, addressServiceProvider.get());
    GoodsPresenter_MembersInjector.injectGoodsService(instance, goodsServiceProvider.get());
    GoodsPresenter_MembersInjector.injectGoodstypeService(instance, goodstypeServiceProvider.get());
    return instance;
  }

  public static GoodsPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<GoodsService> goodsServiceProvider,
      Provider<GoodsTypeService> goodstypeServiceProvider) {
    return new GoodsPresenter_Factory(lifecycleProvider, contextProvider, addressServiceProvider, goodsServiceProvider, goodstypeServiceProvider);
  }

  public static GoodsPresenter newInstance() {
    return new GoodsPresenter();
  }
}
