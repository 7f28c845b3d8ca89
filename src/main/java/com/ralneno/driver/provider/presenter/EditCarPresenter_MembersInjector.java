/*
 * Fills the four injectable fields of an existing EditCarPresenter. The providers are stored once
 * by the constructor or create, and injectMembers calls get() on each and writes the result. The
 * base-presenter pair goes through BasePresenter_MembersInjector and the two service fields
 * through the static methods below. EditCarPresenter_Factory reuses those static methods after
 * constructing its own instances, so changing how a field is set here also changes what the
 * factory produces.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.GoodsTypeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditCarPresenter_MembersInjector
    implements MembersInjector<EditCarPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CarTypeService> cartTypeServiceProvider;
  private final Provider<GoodsTypeService> goodsTypeServiceProvider;
  public EditCarPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<CarTypeService> cartTypeServiceProvider, Provider<GoodsTypeService> goodsTypeServiceProvider) { 
    this.lifecycleProvider = lifecycleProvider; 
    this.contextProvider = contextProvider; 
    this.cartTypeServiceProvider = cartTypeServiceProvider; 
    this.goodsTypeServiceProvider = goodsTypeServiceProvider; 
  }



  public static MembersInjector<EditCarPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<CarTypeService> cartTypeServiceProvider, Provider<GoodsTypeService> goodsTypeServiceProvider) {  
      return new EditCarPresenter_MembersInjector(lifecycleProvider, contextProvider, cartTypeServiceProvider, goodsTypeServiceProvider);
  }


  /**
   * Writes the lifecycle provider, context, cartTypeService and goodsTypeService in that order. A
   * throw from any get() leaves the later fields untouched.
   */
  @Override
  public void injectMembers(EditCarPresenter instance) {  
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
	BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
	    injectCartTypeService(instance, cartTypeServiceProvider.get());
    injectGoodsTypeService(instance, goodsTypeServiceProvider.get());
  
  }

  /**
   * Direct field write. The field is named cartTypeService although its type is CarTypeService,
   * and any value, null included, is stored unchanged.
   */
  public static void injectCartTypeService(EditCarPresenter instance, CarTypeService cartTypeService) {
    instance.cartTypeService = cartTypeService;
  }

  /**
   * Same direct assignment for goodsTypeService, again with no null check.
   */
  public static void injectGoodsTypeService(EditCarPresenter instance, GoodsTypeService goodsTypeService) {
    instance.goodsTypeService = goodsTypeService;
  }

}
