/*
 * Builds a fully wired SearchPresenter on demand. get constructs it with no arguments, sets the
 * base-presenter lifecycle provider and context, and then sets the address, goods-type and goods
 * services. Each field is written through the static setters of BasePresenter_MembersInjector and
 * SearchPresenter_MembersInjector rather than by this class. A new presenter comes back on every
 * call, and every provider is asked again each time.
 */
package com.ralneno.driver.transaction.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.transaction.service.goods.GoodsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AddressService> addressServiceProvider;
  /**
   * Spelled with a lower-case t to line up with the goodstypeService field and its setter
   * injectGoodstypeService; renaming one side alone breaks the pairing.
   */
  private final Provider<GoodsTypeService> goodstypeServiceProvider;
  private final Provider<GoodsService> goodsServiceProvider;

  public SearchPresenter_Factory(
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

  @Override
  public SearchPresenter get() {
    // Only the bare object exists at this point; the presenter must not be used until the setters
    // below have run.
    SearchPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The three service setters follow the base fields, matching the order in
    // SearchPresenter_MembersInjector.injectMembers so both creation paths leave the presenter in
    // the same state.
    SearchPresenter_MembersInjector.injectAddressService(instance, addressServiceProvider.get());
    SearchPresenter_MembersInjector.injectGoodstypeService(instance, goodstypeServiceProvider.get());
    SearchPresenter_MembersInjector.injectGoodsService(instance, goodsServiceProvider.get());
    return instance;
  }

  public static SearchPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<GoodsTypeService> goodstypeServiceProvider,
      Provider<GoodsService> goodsServiceProvider) {
    return new SearchPresenter_Factory(
        lifecycleProvider,
        contextProvider,
        addressServiceProvider,
        goodstypeServiceProvider,
        goodsServiceProvider);
  }

  /**
   * Constructs without injection, so the returned presenter has null lifecycle provider, context
   * and service fields.
   */
  public static SearchPresenter newInstance() {
    return new SearchPresenter();
  }
}
