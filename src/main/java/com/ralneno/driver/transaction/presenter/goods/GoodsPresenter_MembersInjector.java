/*
 * Injects the five dependencies of a GoodsPresenter that was constructed elsewhere. injectMembers
 * reads one value from each stored provider and writes the lifecycle provider and context through
 * BasePresenter_MembersInjector. It then writes the address, goods and goods-type services through
 * this class's static helpers. Those helpers are public and static so GoodsPresenter_Factory can
 * call them on an instance it has just built, keeping a single path for each field.
 */
package com.ralneno.driver.transaction.presenter.goods;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.transaction.service.goods.GoodsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsPresenter_MembersInjector implements MembersInjector<GoodsPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<GoodsService> goodsServiceProvider;

  private final Provider<GoodsTypeService> goodstypeServiceProvider;

  public GoodsPresenter_MembersInjector(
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

  public static MembersInjector<GoodsPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<GoodsService> goodsServiceProvider,
      Provider<GoodsTypeService> goodstypeServiceProvider) {
    return new GoodsPresenter_MembersInjector(lifecycleProvider, contextProvider, addressServiceProvider, goodsServiceProvider, goodstypeServiceProvider);
  }

  @Override
  public void injectMembers(GoodsPresenter instance) {
    // Providers are read at the moment of each call, not when the injector is created, so one
    // injector can serve many presenters.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectAddressService(instance, addressServiceProvider.get());
    injectGoodsService(instance, goodsServiceProvider.get());
    injectGoodstypeService(instance, goodstypeServiceProvider.get());
  }

  /**
   * Each of the three helpers assigns one field directly and does nothing else, so the fields on
   * GoodsPresenter must stay reachable from this package.
   */
  public static void injectAddressService(
      GoodsPresenter instance, AddressService addressService) {
    instance.addressService = addressService;
  }

  public static void injectGoodsService(
      GoodsPresenter instance, GoodsService goodsService) {
    instance.goodsService = goodsService;
  }

  /**
   * A null argument is stored as is, since no check is made here.
   */
  public static void injectGoodstypeService(
      GoodsPresenter instance, GoodsTypeService goodstypeService) {
    instance.goodstypeService = goodstypeService;
  }
}
