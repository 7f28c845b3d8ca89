/*
 * Supplies GoodsTypeService by passing a GoodsTypeServiceImpl from its provider through
 * GoodsTypeModule.providesGoodsTypeService.
 */
package com.ralneno.driver.provider.injection.module;

import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsTypeModule_ProvidesGoodsTypeServiceFactory implements Factory<GoodsTypeService> {
  private final GoodsTypeModule module;

  private final Provider<GoodsTypeServiceImpl> goodsTypeServiceProvider;

  public GoodsTypeModule_ProvidesGoodsTypeServiceFactory(
      GoodsTypeModule module, Provider<GoodsTypeServiceImpl> goodsTypeServiceProvider) {
    this.module = module;
    this.goodsTypeServiceProvider = goodsTypeServiceProvider;
  }

  /**
   * Each get asks the provider again, so this factory never holds a built service between calls.
   */
  @Override
  public GoodsTypeService get() {
    return providesGoodsTypeService(module, goodsTypeServiceProvider.get());
  }

  public static GoodsTypeModule_ProvidesGoodsTypeServiceFactory create(
      GoodsTypeModule module, Provider<GoodsTypeServiceImpl> goodsTypeServiceProvider) {
    return new GoodsTypeModule_ProvidesGoodsTypeServiceFactory(module, goodsTypeServiceProvider);
  }

  /**
   * DaggerCarComponent calls this directly for CarInfoPresenter and SelCarPresenter, each with a
   * new GoodsTypeServiceImpl. A null from the module throws NullPointerException.
   */
  public static GoodsTypeService providesGoodsTypeService(
      GoodsTypeModule instance, GoodsTypeServiceImpl goodsTypeService) {
    return Preconditions.checkNotNull(
        instance.providesGoodsTypeService(goodsTypeService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
