/*
 * Produces SelCarPresenter objects with five dependencies already set. get() constructs a new
 * presenter, then writes the lifecycle provider and context through BasePresenter_MembersInjector.
 * The car type, goods type and car services go through the static methods of
 * SelCarPresenter_MembersInjector. Every value is requested from its provider during that get()
 * call, so the providers passed in must be able to serve at that time, not only when the factory
 * is built.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.CarService;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.GoodsTypeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelCarPresenter_Factory implements Factory<SelCarPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CarTypeService> cartTypeServiceProvider;
  private final Provider<GoodsTypeService> goodsTypeServiceProvider;
  /**
   * Fifth provider, which feeds the carService field and appears among these presenters only here
   * and in SelCarPresenter_MembersInjector.
   */
  private final Provider<CarService> carServiceProvider;
  public SelCarPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<CarTypeService> cartTypeServiceProvider, Provider<GoodsTypeService> goodsTypeServiceProvider, Provider<CarService> carServiceProvider) { 
    this.lifecycleProvider = lifecycleProvider; 
    this.contextProvider = contextProvider; 
    this.cartTypeServiceProvider = cartTypeServiceProvider; 
    this.goodsTypeServiceProvider = goodsTypeServiceProvider; 
    this.carServiceProvider = carServiceProvider; 
  }



  /**
   * Returns the presenter only after all five writes succeed. A throwing provider ends the call,
   * and no presenter reaches the caller.
   */
  @Override
  public SelCarPresenter get() { 
    SelCarPresenter instance = newInstance();
	BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
	BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
	SelCarPresenter_MembersInjector.injectCartTypeService(instance, cartTypeServiceProvider.get());
	SelCarPresenter_MembersInjector.injectGoodsTypeService(instance, goodsTypeServiceProvider.get());
	SelCarPresenter_MembersInjector.injectCarService(instance, carServiceProvider.get());
    return instance;
  }

  /**
   * Static shortcut with the same parameter order as the constructor.
   */
  public static SelCarPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<CarTypeService> cartTypeServiceProvider, Provider<GoodsTypeService> goodsTypeServiceProvider, Provider<CarService> carServiceProvider) {  
      return new SelCarPresenter_Factory(lifecycleProvider, contextProvider, cartTypeServiceProvider, goodsTypeServiceProvider, carServiceProvider);
  }

  /**
   * All five injected fields are unset on the returned object.
   */
  public static SelCarPresenter newInstance() {  
    return new SelCarPresenter();
  }

}
