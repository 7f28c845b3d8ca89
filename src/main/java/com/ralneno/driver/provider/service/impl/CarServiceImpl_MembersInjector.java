/*
 * Assigns the repository field on an already constructed CarServiceImpl, asking the provider on
 * each injectMembers call. The factory calls the same static injectRepository, so both routes set
 * the field the same way.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.CarRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarServiceImpl_MembersInjector implements MembersInjector<CarServiceImpl> {
  private final Provider<CarRepository> repositoryProvider;

  public CarServiceImpl_MembersInjector(Provider<CarRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CarServiceImpl> create(Provider<CarRepository> repositoryProvider) {
    return new CarServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CarServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(CarServiceImpl instance, CarRepository repository) {
    // Direct field write, so the field must be package-visible in CarServiceImpl.
    instance.repository = repository;
  }
}
