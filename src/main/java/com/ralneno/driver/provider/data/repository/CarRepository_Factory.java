/*
 * Supplies CarRepository objects to Dagger; each get() constructs a fresh instance, while the
 * factory itself is one shared object.
 */
package com.ralneno.driver.provider.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarRepository_Factory implements Factory<CarRepository> {
  @Override
  public CarRepository get() {
    return newInstance();
  }

  // Always returns the same factory, since it has no fields and every caller can share it.
  public static CarRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CarRepository newInstance() {
    return new CarRepository();
  }

  private static final class InstanceHolder {
    private static final CarRepository_Factory INSTANCE = new CarRepository_Factory();
  }
}
