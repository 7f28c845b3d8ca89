/*
 * Dagger factory for GoodsRepository that constructs a new repository per get() call; create()
 * returns one shared factory instance held by a nested holder class.
 */
package com.ralneno.driver.transaction.data.repository.goods;

import dagger.internal.Factory;

public final class GoodsRepository_Factory implements Factory<GoodsRepository> {

  @Override
  public GoodsRepository get() {
    return newInstance();
  }

  public static GoodsRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoodsRepository newInstance() {
    return new GoodsRepository();
  }

  private static final class InstanceHolder {
    private static final GoodsRepository_Factory INSTANCE = new GoodsRepository_Factory();
  }
}
