/*
 * Builds CarServiceImpl objects for the dependency graph: get constructs through the no-argument
 * constructor and then sets the repository field from the provider. A new instance comes back on
 * each call, and the provider is asked again each time, which decides sharing.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.CarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarServiceImpl_Factory implements Factory<CarServiceImpl> {
  private final Provider<CarRepository> repositoryProvider;

  public CarServiceImpl_Factory(Provider<CarRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CarServiceImpl get() {
    CarServiceImpl instance = newInstance();
    // The static setter of the members injector runs only after construction.
    CarServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static CarServiceImpl_Factory create(Provider<CarRepository> repositoryProvider) {
    return new CarServiceImpl_Factory(repositoryProvider);
  }

  public static CarServiceImpl newInstance() {
    return new CarServiceImpl();
  }
}
