/*
 * Dagger factory for MRepository: get() and newInstance() call the no-argument constructor on
 * every call, while create() always returns one shared factory object.
 */
package com.ralneno.driver.transaction.data.repository;

import dagger.internal.Factory;

public final class MRepository_Factory implements Factory<MRepository> {

  @Override
  public MRepository get() {
    return newInstance();
  }

  public static MRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MRepository newInstance() {
    return new MRepository();
  }

  private static final class InstanceHolder {
    private static final MRepository_Factory INSTANCE = new MRepository_Factory();
  }
}
