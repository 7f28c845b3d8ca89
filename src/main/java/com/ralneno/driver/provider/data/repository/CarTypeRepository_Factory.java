/*
 * Supplies CarTypeRepository objects to Dagger, building a new one on every get() through the
 * no-argument constructor.
 */
package com.ralneno.driver.provider.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CarTypeRepository_Factory implements Factory<CarTypeRepository> {
  @Override
  public CarTypeRepository get() {
    return newInstance();
  }

  public static CarTypeRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CarTypeRepository newInstance() {
    return new CarTypeRepository();
  }

  // Initialized the first time create() reads INSTANCE, so the single factory exists only once
  // needed and class initialization guards it across threads.
  private static final class InstanceHolder {
    private static final CarTypeRepository_Factory INSTANCE = new CarTypeRepository_Factory();
  }
}
