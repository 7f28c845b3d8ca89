/*
 * Sets the three repository fields of a SubscribeServiceImpl that already exists: repository,
 * addressRepository and cartTypeRepository. injectMembers takes one value from each provider and
 * passes it to the matching static setter. The factory calls the same setters itself, so each
 * field is written in only one place. Each setter changes exactly one field, so code that has a
 * repository at hand can set that field alone without calling injectMembers.
 */
package com.ralneno.driver.transaction.service.subscribe.impl;

import com.ralneno.driver.provider.data.repository.AddressRepository;
import com.ralneno.driver.provider.data.repository.CarTypeRepository;
import com.ralneno.driver.transaction.data.repository.subscribe.SubscribeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeServiceImpl_MembersInjector implements MembersInjector<SubscribeServiceImpl> {
  private final Provider<SubscribeRepository> repositoryProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<CarTypeRepository> cartTypeRepositoryProvider;

  public SubscribeServiceImpl_MembersInjector(Provider<SubscribeRepository> repositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<CarTypeRepository> cartTypeRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.cartTypeRepositoryProvider = cartTypeRepositoryProvider;
  }

  public static MembersInjector<SubscribeServiceImpl> create(
      Provider<SubscribeRepository> repositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<CarTypeRepository> cartTypeRepositoryProvider) {
    return new SubscribeServiceImpl_MembersInjector(repositoryProvider, addressRepositoryProvider, cartTypeRepositoryProvider);
  }

  @Override
  public void injectMembers(SubscribeServiceImpl instance) {
    // Setters run in this order. If a later provider throws, the earlier fields stay set while the
    // rest keep their previous values.
    injectRepository(instance, repositoryProvider.get());
    injectAddressRepository(instance, addressRepositoryProvider.get());
    injectCartTypeRepository(instance, cartTypeRepositoryProvider.get());
  }

  public static void injectRepository(SubscribeServiceImpl instance,
      SubscribeRepository repository) {
    // Direct field writes with no null check. The target fields must stay visible within this
    // package for these assignments to work.
    instance.repository = repository;
  }

  public static void injectAddressRepository(SubscribeServiceImpl instance,
      AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }

  public static void injectCartTypeRepository(SubscribeServiceImpl instance,
      CarTypeRepository cartTypeRepository) {
    instance.cartTypeRepository = cartTypeRepository;
  }
}
