/*
 * Builds a GoodsServiceImpl for each get() call. It constructs the object, then passes one
 * repository from the provider to the members injector's static setter before returning the
 * object, so the goodsRepository field is already set when callers receive it.
 */
package com.ralneno.driver.transaction.service.goods.impl;

import com.ralneno.driver.transaction.data.repository.goods.GoodsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsServiceImpl_Factory implements Factory<GoodsServiceImpl> {
  private final Provider<GoodsRepository> goodsRepositoryProvider;

  public GoodsServiceImpl_Factory(Provider<GoodsRepository> goodsRepositoryProvider) {
    this.goodsRepositoryProvider = goodsRepositoryProvider;
  }

  @Override
  public GoodsServiceImpl get() {
    // Always a new object; any reuse across calls depends on the provider.
    GoodsServiceImpl instance = newInstance();
    GoodsServiceImpl_MembersInjector.injectGoodsRepository(instance, goodsRepositoryProvider.get());
    return instance;
  }

  public static GoodsServiceImpl_Factory create(
      Provider<GoodsRepository> goodsRepositoryProvider) {
    return new GoodsServiceImpl_Factory(goodsRepositoryProvider);
  }

  /**
   * Skips injection, so goodsRepository stays unset until injectGoodsRepository runs.
   */
  public static GoodsServiceImpl newInstance() {
    return new GoodsServiceImpl();
  }
}
