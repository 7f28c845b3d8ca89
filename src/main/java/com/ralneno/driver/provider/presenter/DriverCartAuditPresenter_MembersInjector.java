/*
 * Fills the fields of an already built DriverCartAuditPresenter from five Dagger providers. The
 * constructor or create stores the providers, and each injectMembers call asks every provider for
 * a value with get() and writes it into the presenter. The two base-presenter fields are written
 * through BasePresenter_MembersInjector and the three service fields through this class's public
 * static inject methods, which can also be called on their own to set a single field.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.GoodsTypeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverCartAuditPresenter_MembersInjector
    implements MembersInjector<DriverCartAuditPresenter> {
  /**
   * One provider per injected field. get() is called on each of them on every injectMembers call,
   * so whether a shared or a fresh object is handed out depends on how each provider is bound.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CarTypeService> cartTypeServiceProvider;
  private final Provider<GoodsTypeService> goodstypeServiceProvider;
  private final Provider<AuditService> auditServiceProvider;
  public DriverCartAuditPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<CarTypeService> cartTypeServiceProvider, Provider<GoodsTypeService> goodstypeServiceProvider, Provider<AuditService> auditServiceProvider) { 
    this.lifecycleProvider = lifecycleProvider; 
    this.contextProvider = contextProvider; 
    this.cartTypeServiceProvider = cartTypeServiceProvider; 
    this.goodstypeServiceProvider = goodstypeServiceProvider; 
    this.auditServiceProvider = auditServiceProvider; 
  }



  /**
   * Same as calling the constructor, but returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<DriverCartAuditPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<CarTypeService> cartTypeServiceProvider, Provider<GoodsTypeService> goodstypeServiceProvider, Provider<AuditService> auditServiceProvider) {  
      return new DriverCartAuditPresenter_MembersInjector(lifecycleProvider, contextProvider, cartTypeServiceProvider, goodstypeServiceProvider, auditServiceProvider);
  }


  /**
   * Sets the base-presenter fields first, then cartTypeService, goodstypeService and auditService.
   * Nothing is read back during injection, so the order only matters on failure: if a provider's
   * get() throws, fields set before it stay set and the rest keep their previous values.
   */
  @Override
  public void injectMembers(DriverCartAuditPresenter instance) {  
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
	BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
	    injectCartTypeService(instance, cartTypeServiceProvider.get());
    injectGoodstypeService(instance, goodstypeServiceProvider.get());
    injectAuditService(instance, auditServiceProvider.get());
  
  }

  /**
   * Writes the field directly, so the presenter's field must be visible from this package. A null
   * argument is stored as is.
   */
  public static void injectCartTypeService(DriverCartAuditPresenter instance, CarTypeService cartTypeService) {
    instance.cartTypeService = cartTypeService;
  }

  /**
   * The field is spelled goodstypeService with a lowercase t, unlike the goodsTypeService field on
   * EditCarPresenter and SelCarPresenter.
   */
  public static void injectGoodstypeService(DriverCartAuditPresenter instance, GoodsTypeService goodstypeService) {
    instance.goodstypeService = goodstypeService;
  }

  /**
   * Same direct assignment as above, with no null check.
   */
  public static void injectAuditService(DriverCartAuditPresenter instance, AuditService auditService) {
    instance.auditService = auditService;
  }

}
