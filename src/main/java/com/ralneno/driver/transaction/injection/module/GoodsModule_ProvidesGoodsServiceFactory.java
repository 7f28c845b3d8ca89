/*
 * Supplies GoodsService for dependency injection: get takes a GoodsServiceImpl from its provider
 * and passes it through the module's providesGoodsService, so the binding exposes whatever object
 * the module returns for the interface.
 */
package com.ralneno.driver.transaction.injection.module;

import com.ralneno.driver.transaction.service.goods.GoodsService;
import com.ralneno.driver.transaction.service.goods.impl.GoodsServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsModule_ProvidesGoodsServiceFactory
    implements Factory<GoodsService> {
  private final GoodsModule module;

  private final Provider<GoodsServiceImpl> goodsServiceProvider;

  public GoodsModule_ProvidesGoodsServiceFactory(GoodsModule module,
      Provider<GoodsServiceImpl> goodsServiceProvider) {
    this.module = module;
    this.goodsServiceProvider = goodsServiceProvider;
  }

  @Override
  public GoodsService get() {
    // The provider is asked again on every call, so whether callers share one instance depends on
    // that provider's scoping, not on this factory.
    return providesGoodsService(module, goodsServiceProvider.get());
  }

  public static GoodsModule_ProvidesGoodsServiceFactory create(GoodsModule module,
      Provider<GoodsServiceImpl> goodsServiceProvider) {
    return new GoodsModule_ProvidesGoodsServiceFactory(module, goodsServiceProvider);
  }

  public static GoodsService providesGoodsService(GoodsModule instance,
      GoodsServiceImpl goodsService) {
    // A null from the module becomes a NullPointerException with this message rather than an
    // injected null.
    return Preconditions.checkNotNull(instance.providesGoodsService(goodsService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
