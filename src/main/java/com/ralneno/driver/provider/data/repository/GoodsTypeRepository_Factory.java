/*
 * Produces GoodsTypeRepository objects for Dagger, one fresh instance per get(), while create()
 * reuses a single factory that has no fields.
 */
package com.ralneno.driver.provider.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsTypeRepository_Factory implements Factory<GoodsTypeRepository> {
  @Override
  public GoodsTypeRepository get() {
    return newInstance();
  }

  public static GoodsTypeRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoodsTypeRepository newInstance() {
    return new GoodsTypeRepository();
  }

  // Keeping INSTANCE in a nested class defers its creation until create() first runs.
  private static final class InstanceHolder {
    private static final GoodsTypeRepository_Factory INSTANCE = new GoodsTypeRepository_Factory();
  }
}
