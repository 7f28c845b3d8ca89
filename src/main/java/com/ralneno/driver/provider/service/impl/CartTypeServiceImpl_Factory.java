/*
 * Builds CartTypeServiceImpl objects for the dependency graph, injecting a CarTypeRepository: get
 * calls the no-argument constructor, then sets the repository field from the provider. Each get
 * returns a fresh instance and queries the provider again, so sharing depends on the provider
 * given to create.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.CarTypeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartTypeServiceImpl_Factory implements Factory<CartTypeServiceImpl> {
  private final Provider<CarTypeRepository> repositoryProvider;

  public CartTypeServiceImpl_Factory(Provider<CarTypeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CartTypeServiceImpl get() {
    CartTypeServiceImpl instance = newInstance();
    // Injection reuses the members injector's static setter and happens after construction.
    CartTypeServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static CartTypeServiceImpl_Factory create(Provider<CarTypeRepository> repositoryProvider) {
    return new CartTypeServiceImpl_Factory(repositoryProvider);
  }

  public static CartTypeServiceImpl newInstance() {
    return new CartTypeServiceImpl();
  }
}
