/*
 * Builds AddressServiceImpl objects for the dependency graph: get creates one through the
 * no-argument constructor, then sets its repository field from the held provider. Each get call
 * asks the provider again and returns a new instance, so sharing depends on the provider passed to
 * create.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressServiceImpl_Factory implements Factory<AddressServiceImpl> {
  private final Provider<AddressRepository> repositoryProvider;

  public AddressServiceImpl_Factory(Provider<AddressRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddressServiceImpl get() {
    AddressServiceImpl instance = newInstance();
    // Reuses the members injector's static setter, so construction always happens before field
    // injection.
    AddressServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static AddressServiceImpl_Factory create(Provider<AddressRepository> repositoryProvider) {
    return new AddressServiceImpl_Factory(repositoryProvider);
  }

  public static AddressServiceImpl newInstance() {
    return new AddressServiceImpl();
  }
}
