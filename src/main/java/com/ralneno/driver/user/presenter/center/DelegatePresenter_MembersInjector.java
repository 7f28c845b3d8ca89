/*
 * Fills the five injectable fields of a DelegatePresenter that already exists. injectMembers sets
 * the base-class lifecycle provider and context through BasePresenter_MembersInjector. It then
 * assigns addressService, goodsService and goodstypeService directly. Each static inject method
 * sets one of those three fields, which lets DelegatePresenter_Factory fill a freshly built
 * presenter without an injector.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DelegatePresenter_MembersInjector implements MembersInjector<DelegatePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;

  private final Provider<AddressService> addressServiceProvider;
  /**
   * Provides a UserCenterService even though the field it feeds is goodsService.
   */
  private final Provider<UserCenterService> goodsServiceProvider;
  private final Provider<GoodsTypeService> goodstypeServiceProvider;

  public DelegatePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<UserCenterService> goodsServiceProvider,
      Provider<GoodsTypeService> goodstypeServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.goodsServiceProvider = goodsServiceProvider;
    this.goodstypeServiceProvider = goodstypeServiceProvider;
  }

  /**
   * Exposes the injector only as a MembersInjector.
   */
  public static MembersInjector<DelegatePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<UserCenterService> goodsServiceProvider,
      Provider<GoodsTypeService> goodstypeServiceProvider) {
    return new DelegatePresenter_MembersInjector(lifecycleProvider, contextProvider, addressServiceProvider, goodsServiceProvider, goodstypeServiceProvider);
  }

  @Override
  public void injectMembers(DelegatePresenter instance) {
    // The base-class pair is injected before this class's three fields, the same order as
    // DelegatePresenter_Factory.get.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Direct assignment means these three fields must be reachable from this package.
    instance.addressService = addressServiceProvider.get();
    instance.goodsService = goodsServiceProvider.get();
    instance.goodstypeService = goodstypeServiceProvider.get();
  }

  /**
   * Sets only addressService and does not check for null.
   */
  public static void injectAddressService(DelegatePresenter instance, AddressService addressService) {
    instance.addressService = addressService;
  }

  /**
   * Stores a UserCenterService into goodsService, replacing any earlier value.
   */
  public static void injectGoodsService(DelegatePresenter instance, UserCenterService goodsService) {
    instance.goodsService = goodsService;
  }

  /**
   * Overwrites goodstypeService with the given GoodsTypeService and leaves the other fields alone.
   */
  public static void injectGoodstypeService(DelegatePresenter instance, GoodsTypeService goodstypeService) {
    instance.goodstypeService = goodstypeService;
  }
}
