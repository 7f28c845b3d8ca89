/*
 * Supplies CartTypeRepository objects through Dagger's Factory interface, building a new
 * repository on every get() from one shared factory.
 */
package com.ralneno.driver.provider.data.repository;

import dagger.internal.Factory;

public final class CartTypeRepository_Factory implements Factory<CartTypeRepository> {
  @Override
  public CartTypeRepository get() {
    return newInstance();
  }

  public static CartTypeRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartTypeRepository newInstance() {
    return new CartTypeRepository();
  }

  /**
   * The holder class delays creating the shared factory until create() first reads INSTANCE, and
   * the JVM runs that initialization once.
   */
  private static final class InstanceHolder {
    private static final CartTypeRepository_Factory INSTANCE = new CartTypeRepository_Factory();
  }
}
