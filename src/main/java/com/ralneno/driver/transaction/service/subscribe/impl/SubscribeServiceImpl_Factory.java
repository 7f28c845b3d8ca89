/*
 * Builds a SubscribeServiceImpl for each get() call from three providers, one for the subscribe
 * repository, one for addresses and one for car types. get() creates the object with the
 * no-argument constructor and then sets each repository field through its own static setter in the
 * members injector before returning. The three fields are independent, so each needs its own
 * provider call, and a caller receives the object only after all three setters have run.
 */
package com.ralneno.driver.transaction.service.subscribe.impl;

import com.ralneno.driver.provider.data.repository.AddressRepository;
import com.ralneno.driver.provider.data.repository.CarTypeRepository;
import com.ralneno.driver.transaction.data.repository.subscribe.SubscribeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeServiceImpl_Factory implements Factory<SubscribeServiceImpl> {
  private final Provider<SubscribeRepository> repositoryProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<CarTypeRepository> cartTypeRepositoryProvider;

  public SubscribeServiceImpl_Factory(Provider<SubscribeRepository> repositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<CarTypeRepository> cartTypeRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.cartTypeRepositoryProvider = cartTypeRepositoryProvider;
  }

  @Override
  public SubscribeServiceImpl get() {
    SubscribeServiceImpl instance = newInstance();
    // Fields are set one at a time. If a provider throws, the exception escapes here and the
    // partly filled object is never returned.
    SubscribeServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    SubscribeServiceImpl_MembersInjector.injectAddressRepository(instance, addressRepositoryProvider.get());
    SubscribeServiceImpl_MembersInjector.injectCartTypeRepository(instance, cartTypeRepositoryProvider.get());
    return instance;
  }

  /**
   * The three parameters have different types, so passing them in the wrong order does not
   * type-check.
   */
  public static SubscribeServiceImpl_Factory create(
      Provider<SubscribeRepository> repositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<CarTypeRepository> cartTypeRepositoryProvider) {
    return new SubscribeServiceImpl_Factory(repositoryProvider, addressRepositoryProvider, cartTypeRepositoryProvider);
  }

  /**
   * Runs no setters, so all three repository fields stay unset until the matching inject methods
   * are called.
   */
  public static SubscribeServiceImpl newInstance() {
    return new SubscribeServiceImpl();
  }
}
