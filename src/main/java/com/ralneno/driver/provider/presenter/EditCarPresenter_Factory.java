/*
 * Supplies EditCarPresenter objects with their dependencies in place. Each get() call constructs
 * one with the no-argument constructor and then fills four fields from the providers given at
 * construction. The lifecycle provider and context go through BasePresenter_MembersInjector, while
 * cartTypeService and goodsTypeService go through the static methods of
 * EditCarPresenter_MembersInjector. Both paths therefore write the same fields the same way.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.GoodsTypeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditCarPresenter_Factory implements Factory<EditCarPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CarTypeService> cartTypeServiceProvider;
  private final Provider<GoodsTypeService> goodsTypeServiceProvider;
  public EditCarPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<CarTypeService> cartTypeServiceProvider, Provider<GoodsTypeService> goodsTypeServiceProvider) { 
    this.lifecycleProvider = lifecycleProvider; 
    this.contextProvider = contextProvider; 
    this.cartTypeServiceProvider = cartTypeServiceProvider; 
    this.goodsTypeServiceProvider = goodsTypeServiceProvider; 
  }



  /**
   * Writes the base fields, then cartTypeService, then goodsTypeService. The instance is only
   * returned at the end, so a throwing provider aborts the call and the half-filled presenter is
   * lost.
   */
  @Override
  public EditCarPresenter get() { 
    EditCarPresenter instance = newInstance();
	BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
	BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
	EditCarPresenter_MembersInjector.injectCartTypeService(instance, cartTypeServiceProvider.get());
	EditCarPresenter_MembersInjector.injectGoodsTypeService(instance, goodsTypeServiceProvider.get());
    return instance;
  }

  /**
   * Static shortcut for the constructor, taking the providers in the same order.
   */
  public static EditCarPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<CarTypeService> cartTypeServiceProvider, Provider<GoodsTypeService> goodsTypeServiceProvider) {  
      return new EditCarPresenter_Factory(lifecycleProvider, contextProvider, cartTypeServiceProvider, goodsTypeServiceProvider);
  }

  /**
   * Yields an instance with every injected field still unset.
   */
  public static EditCarPresenter newInstance() {  
    return new EditCarPresenter();
  }

}
