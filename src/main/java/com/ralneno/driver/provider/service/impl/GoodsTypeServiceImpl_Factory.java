/*
 * Builds GoodsTypeServiceImpl objects for the dependency graph: get creates one with the
 * no-argument constructor, then sets its repository field from the held provider. Each call
 * returns a new instance and asks the provider again, so whether instances share a repository
 * depends on that provider.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.GoodsTypeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsTypeServiceImpl_Factory implements Factory<GoodsTypeServiceImpl> {
  private final Provider<GoodsTypeRepository> repositoryProvider;

  public GoodsTypeServiceImpl_Factory(Provider<GoodsTypeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GoodsTypeServiceImpl get() {
    GoodsTypeServiceImpl instance = newInstance();
    // Field injection reuses the members injector's static setter, so construction always comes
    // first.
    GoodsTypeServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static GoodsTypeServiceImpl_Factory create(Provider<GoodsTypeRepository> repositoryProvider) {
    return new GoodsTypeServiceImpl_Factory(repositoryProvider);
  }

  public static GoodsTypeServiceImpl newInstance() {
    return new GoodsTypeServiceImpl();
  }
}
