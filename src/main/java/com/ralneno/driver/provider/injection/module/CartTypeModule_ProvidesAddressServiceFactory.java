/*
 * Supplies CarTypeService by taking a CartTypeServiceImpl from its provider and passing it through
 * CartTypeModule.providesAddressService.
 */
package com.ralneno.driver.provider.injection.module;

import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartTypeModule_ProvidesAddressServiceFactory implements Factory<CarTypeService> {
  private final CartTypeModule module;

  private final Provider<CartTypeServiceImpl> cartTypeServiceProvider;

  public CartTypeModule_ProvidesAddressServiceFactory(
      CartTypeModule module, Provider<CartTypeServiceImpl> cartTypeServiceProvider) {
    this.module = module;
    this.cartTypeServiceProvider = cartTypeServiceProvider;
  }

  /**
   * Each call fetches the implementation from the provider again, so caching, if any, lives in
   * that provider.
   */
  @Override
  public CarTypeService get() {
    return providesAddressService(module, cartTypeServiceProvider.get());
  }

  public static CartTypeModule_ProvidesAddressServiceFactory create(
      CartTypeModule module, Provider<CartTypeServiceImpl> cartTypeServiceProvider) {
    return new CartTypeModule_ProvidesAddressServiceFactory(module, cartTypeServiceProvider);
  }

  /**
   * DaggerCarComponent calls this directly for each presenter that needs a CarTypeService. The
   * module instance is the one fixed when the component was built. A null result throws
   * NullPointerException.
   */
  public static CarTypeService providesAddressService(
      CartTypeModule instance, CartTypeServiceImpl cartTypeService) {
    return Preconditions.checkNotNull(
        instance.providesAddressService(cartTypeService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
