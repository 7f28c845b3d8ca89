/*
 * Sets the five injectable fields of a SubLinePresenter that was created elsewhere. injectMembers
 * draws one value from each stored provider. It passes the lifecycle provider and the Context to
 * the base presenter setters, then passes the address, subscribe and car type services to this
 * class's static setters. SubLinePresenter_Factory reuses those setters when it builds a presenter
 * itself, so the two paths always write the same fields.
 */
package com.ralneno.driver.transaction.presenter.subscribe;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.transaction.service.subscribe.SubscribeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubLinePresenter_MembersInjector implements MembersInjector<SubLinePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AddressService> addressServiceProvider;
  private final Provider<SubscribeService> subscribeServiceProvider;
  private final Provider<CarTypeService> cartTypeServiceProvider;

  /**
   * Only keeps the providers; values are drawn from them later, on every injectMembers call.
   */
  public SubLinePresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<AddressService> addressServiceProvider,
      Provider<SubscribeService> subscribeServiceProvider,
      Provider<CarTypeService> cartTypeServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.subscribeServiceProvider = subscribeServiceProvider;
    this.cartTypeServiceProvider = cartTypeServiceProvider;
  }

  public static MembersInjector<SubLinePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<SubscribeService> subscribeServiceProvider,
      Provider<CarTypeService> cartTypeServiceProvider) {
    return new SubLinePresenter_MembersInjector(lifecycleProvider, contextProvider, addressServiceProvider, subscribeServiceProvider, cartTypeServiceProvider);
  }

  @Override
  public void injectMembers(SubLinePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectAddressService(instance, addressServiceProvider.get());
    injectSubscribeService(instance, subscribeServiceProvider.get());
    injectCartTypeService(instance, cartTypeServiceProvider.get());
  }

  /**
   * Writes instance.addressService directly, so that field must be visible within this package and
   * cannot be private.
   */
  public static void injectAddressService(SubLinePresenter instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }

  /**
   * The same direct write applies to subscribeService, and SubLinePresenter_Factory.get() calls
   * this method too.
   */
  public static void injectSubscribeService(SubLinePresenter instance,
      SubscribeService subscribeService) {
    instance.subscribeService = subscribeService;
  }

  /**
   * Takes a CarTypeService and stores it in the field named cartTypeService, which must likewise
   * stay non-private.
   */
  public static void injectCartTypeService(SubLinePresenter instance,
      CarTypeService cartTypeService) {
    instance.cartTypeService = cartTypeService;
  }
}
