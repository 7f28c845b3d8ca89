/*
 * Sets the goodsRepository field on a GoodsServiceImpl that was created elsewhere. injectMembers
 * takes a repository from the held provider and passes it to the static setter. The factory also
 * calls that setter, so there is only one place that writes the field.
 */
package com.ralneno.driver.transaction.service.goods.impl;

import com.ralneno.driver.transaction.data.repository.goods.GoodsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsServiceImpl_MembersInjector implements MembersInjector<GoodsServiceImpl> {
  private final Provider<GoodsRepository> goodsRepositoryProvider;

  public GoodsServiceImpl_MembersInjector(Provider<GoodsRepository> goodsRepositoryProvider) {
    this.goodsRepositoryProvider = goodsRepositoryProvider;
  }

  public static MembersInjector<GoodsServiceImpl> create(
      Provider<GoodsRepository> goodsRepositoryProvider) {
    return new GoodsServiceImpl_MembersInjector(goodsRepositoryProvider);
  }

  @Override
  public void injectMembers(GoodsServiceImpl instance) {
    // Calls the provider once per injection.
    injectGoodsRepository(instance, goodsRepositoryProvider.get());
  }

  public static void injectGoodsRepository(GoodsServiceImpl instance,
      GoodsRepository goodsRepository) {
    // Writes the field directly with no check, so null is accepted and the field must be visible
    // in this package.
    instance.goodsRepository = goodsRepository;
  }
}
