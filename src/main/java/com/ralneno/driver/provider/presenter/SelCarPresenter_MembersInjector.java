/*
 * Fills the five injectable fields of a SelCarPresenter that already exists. The constructor or
 * create keeps one provider per field, and injectMembers calls get() on each. It writes the
 * lifecycle provider and context through BasePresenter_MembersInjector and the three service
 * fields through the static methods here. SelCarPresenter_Factory calls the same static methods,
 * so field assignment is defined in one place for both routes.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.CarService;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.GoodsTypeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelCarPresenter_MembersInjector
    implements MembersInjector<SelCarPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CarTypeService> cartTypeServiceProvider;
  private final Provider<GoodsTypeService> goodsTypeServiceProvider;
  private final Provider<CarService> carServiceProvider;
  public SelCarPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<CarTypeService> cartTypeServiceProvider, Provider<GoodsTypeService> goodsTypeServiceProvider, Provider<CarService> carServiceProvider) { 
    this.lifecycleProvider = lifecycleProvider; 
    this.contextProvider = contextProvider; 
    this.cartTypeServiceProvider = cartTypeServiceProvider; 
    this.goodsTypeServiceProvider = goodsTypeServiceProvider; 
    this.carServiceProvider = carServiceProvider; 
  }



  public static MembersInjector<SelCarPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<CarTypeService> cartTypeServiceProvider, Provider<GoodsTypeService> goodsTypeServiceProvider, Provider<CarService> carServiceProvider) {  
      return new SelCarPresenter_MembersInjector(lifecycleProvider, contextProvider, cartTypeServiceProvider, goodsTypeServiceProvider, carServiceProvider);
  }


  /**
   * Writes in a fixed order: lifecycle provider, context, cartTypeService, goodsTypeService,
   * carService. Calling it again on the same presenter replaces all five fields with new results
   * from the providers. If one get() throws, the fields after it keep their old values.
   */
  @Override
  public void injectMembers(SelCarPresenter instance) {  
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
	BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
	    injectCartTypeService(instance, cartTypeServiceProvider.get());
    injectGoodsTypeService(instance, goodsTypeServiceProvider.get());
    injectCarService(instance, carServiceProvider.get());
  
  }

  /**
   * The field name and parameter type differ, since cartTypeService holds a CarTypeService. The
   * value is stored unchanged, null included.
   */
  public static void injectCartTypeService(SelCarPresenter instance, CarTypeService cartTypeService) {
    instance.cartTypeService = cartTypeService;
  }

  /**
   * Plain assignment to goodsTypeService, with no null check.
   */
  public static void injectGoodsTypeService(SelCarPresenter instance, GoodsTypeService goodsTypeService) {
    instance.goodsTypeService = goodsTypeService;
  }

  /**
   * Plain assignment to carService, which needs the field to be reachable from this package.
   */
  public static void injectCarService(SelCarPresenter instance, CarService carService) {
    instance.carService = carService;
  }

}
