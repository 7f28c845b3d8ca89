/*
 * Builds a DelegatePresenter with its no-argument constructor and fills five fields from
 * providers. Lifecycle and context are set through BasePresenter_MembersInjector. The address,
 * goods and goods-type services are set through DelegatePresenter_MembersInjector's static
 * methods. Each get() asks every provider once, in the order injectMembers uses, and returns a new
 * presenter.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelegatePresenter_Factory implements Factory<DelegatePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;

  /**
   * Supplies an AddressService for the presenter's addressService field.
   */
  private final Provider<AddressService> addressServiceProvider;
  /**
   * Despite its name, it supplies a UserCenterService, which ends up in the presenter's
   * goodsService field.
   */
  private final Provider<UserCenterService> goodsServiceProvider;
  /**
   * Supplies a GoodsTypeService for the presenter field goodstypeService.
   */
  private final Provider<GoodsTypeService> goodstypeServiceProvider;

  public DelegatePresenter_Factory(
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

  @Override
  public DelegatePresenter get() {
    // Fields are filled only after construction, so the constructor sees none of the five values.
    DelegatePresenter instance = new DelegatePresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The service fields follow the base-class pair, in the order address, goods, goods type.
    DelegatePresenter_MembersInjector.injectAddressService(instance, addressServiceProvider.get());
    DelegatePresenter_MembersInjector.injectGoodsService(instance, goodsServiceProvider.get());
    DelegatePresenter_MembersInjector.injectGoodstypeService(instance, goodstypeServiceProvider.get());
    return instance;
  }

  public static DelegatePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<UserCenterService> goodsServiceProvider,
      Provider<GoodsTypeService> goodstypeServiceProvider) {
    return new DelegatePresenter_Factory(lifecycleProvider, contextProvider, addressServiceProvider, goodsServiceProvider, goodstypeServiceProvider);
  }

  /**
   * Returns a presenter whose five injected fields are still unset.
   */
  public static DelegatePresenter newInstance() {
    return new DelegatePresenter();
  }
}
