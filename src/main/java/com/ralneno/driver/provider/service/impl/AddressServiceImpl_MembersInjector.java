/*
 * Sets the repository field on an AddressServiceImpl that already exists, taking the value from
 * the provider at each injectMembers call. The static injectRepository is shared with the factory,
 * so both paths assign the field the same way.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.AddressRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressServiceImpl_MembersInjector implements MembersInjector<AddressServiceImpl> {
  private final Provider<AddressRepository> repositoryProvider;

  public AddressServiceImpl_MembersInjector(Provider<AddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AddressServiceImpl> create(Provider<AddressRepository> repositoryProvider) {
    return new AddressServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AddressServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(AddressServiceImpl instance, AddressRepository repository) {
    // The field is written directly, so it must be at least package-visible in AddressServiceImpl.
    instance.repository = repository;
  }
}
