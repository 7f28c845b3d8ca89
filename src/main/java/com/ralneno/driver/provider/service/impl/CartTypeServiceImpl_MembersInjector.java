/*
 * Sets the repository field, typed CarTypeRepository, on an existing CartTypeServiceImpl, with the
 * value taken from the provider at every injectMembers call. The factory shares the static
 * injectRepository, so both paths assign the field alike.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.CarTypeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartTypeServiceImpl_MembersInjector implements MembersInjector<CartTypeServiceImpl> {
  private final Provider<CarTypeRepository> repositoryProvider;

  public CartTypeServiceImpl_MembersInjector(Provider<CarTypeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CartTypeServiceImpl> create(Provider<CarTypeRepository> repositoryProvider) {
    return new CartTypeServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CartTypeServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(CartTypeServiceImpl instance, CarTypeRepository repository) {
    // Written directly, so the field must be at least package-visible in CartTypeServiceImpl.
    instance.repository = repository;
  }
}
