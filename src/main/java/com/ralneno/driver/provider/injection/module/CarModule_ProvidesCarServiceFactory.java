/*
 * Supplies CarService by passing a CarServiceImpl from its provider through
 * CarModule.providesCarService.
 */
package com.ralneno.driver.provider.injection.module;

import com.ralneno.driver.provider.service.CarService;
import com.ralneno.driver.provider.service.impl.CarServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarModule_ProvidesCarServiceFactory implements Factory<CarService> {
  private final CarModule module;

  private final Provider<CarServiceImpl> carServiceProvider;

  public CarModule_ProvidesCarServiceFactory(
      CarModule module, Provider<CarServiceImpl> carServiceProvider) {
    this.module = module;
    this.carServiceProvider = carServiceProvider;
  }

  /**
   * Asks the provider for a new implementation on every call; this factory keeps nothing between
   * calls.
   */
  @Override
  public CarService get() {
    return providesCarService(module, carServiceProvider.get());
  }

  public static CarModule_ProvidesCarServiceFactory create(
      CarModule module, Provider<CarServiceImpl> carServiceProvider) {
    return new CarModule_ProvidesCarServiceFactory(module, carServiceProvider);
  }

  /**
   * DaggerCarComponent calls this once for each presenter it builds; a null result from the module
   * throws NullPointerException with the message below.
   */
  public static CarService providesCarService(CarModule instance, CarServiceImpl carService) {
    return Preconditions.checkNotNull(
        instance.providesCarService(carService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
