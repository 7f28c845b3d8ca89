/*
 * Sets the repository field on a GoodsTypeServiceImpl that already exists, with the value taken
 * from the provider whenever injectMembers runs. The static injectRepository is shared with the
 * factory, so both ways of obtaining the object assign the field identically.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.GoodsTypeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsTypeServiceImpl_MembersInjector implements MembersInjector<GoodsTypeServiceImpl> {
  private final Provider<GoodsTypeRepository> repositoryProvider;

  public GoodsTypeServiceImpl_MembersInjector(Provider<GoodsTypeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GoodsTypeServiceImpl> create(Provider<GoodsTypeRepository> repositoryProvider) {
    return new GoodsTypeServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GoodsTypeServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GoodsTypeServiceImpl instance, GoodsTypeRepository repository) {
    // The field is written directly, so it must be at least package-visible in
    // GoodsTypeServiceImpl.
    instance.repository = repository;
  }
}
