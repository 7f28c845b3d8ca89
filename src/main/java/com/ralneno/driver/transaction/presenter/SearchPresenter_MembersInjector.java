/*
 * Injects dependencies into a SearchPresenter that already exists, for when it was constructed
 * somewhere other than SearchPresenter_Factory. injectMembers pulls one value from each of its
 * five providers and assigns them in a fixed order. The base-presenter lifecycle provider and
 * context go first, then addressService, goodstypeService and goodsService. The three static
 * setters are also called by SearchPresenter_Factory.get, so field names and visibility on
 * SearchPresenter must suit both callers.
 */
package com.ralneno.driver.transaction.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.transaction.service.goods.GoodsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AddressService> addressServiceProvider;
  private final Provider<GoodsTypeService> goodstypeServiceProvider;
  private final Provider<GoodsService> goodsServiceProvider;

  public SearchPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<GoodsTypeService> goodstypeServiceProvider,
      Provider<GoodsService> goodsServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.goodstypeServiceProvider = goodstypeServiceProvider;
    this.goodsServiceProvider = goodsServiceProvider;
  }

  public static MembersInjector<SearchPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<GoodsTypeService> goodstypeServiceProvider,
      Provider<GoodsService> goodsServiceProvider) {
    return new SearchPresenter_MembersInjector(
        lifecycleProvider,
        contextProvider,
        addressServiceProvider,
        goodstypeServiceProvider,
        goodsServiceProvider);
  }

  /**
   * Each provider is queried once per call; injecting the same instance again replaces every field
   * with fresh provider results.
   */
  @Override
  public void injectMembers(SearchPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectAddressService(instance, addressServiceProvider.get());
    injectGoodstypeService(instance, goodstypeServiceProvider.get());
    injectGoodsService(instance, goodsServiceProvider.get());
  }

  /**
   * Assigns the field directly, which needs addressService on SearchPresenter to be reachable from
   * this package.
   */
  public static void injectAddressService(
      SearchPresenter instance, AddressService addressService) {
    instance.addressService = addressService;
  }

  /**
   * Keeps the lower-case t of the target field goodstypeService, and the factory calls this setter
   * by this exact name.
   */
  public static void injectGoodstypeService(
      SearchPresenter instance, GoodsTypeService goodstypeService) {
    instance.goodstypeService = goodstypeService;
  }

  /**
   * Same direct assignment as the other setters, here for goodsService.
   */
  public static void injectGoodsService(SearchPresenter instance, GoodsService goodsService) {
    instance.goodsService = goodsService;
  }
}
