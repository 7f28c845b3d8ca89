/*
 * Dagger factory for SubscribeRepository: get() delegates to newInstance() for a fresh repository
 * each time, and create() returns the one factory instance stored in InstanceHolder.
 */
package com.ralneno.driver.transaction.data.repository.subscribe;

import dagger.internal.Factory;

public final class SubscribeRepository_Factory implements Factory<SubscribeRepository> {

  @Override
  public SubscribeRepository get() {
    return newInstance();
  }

  public static SubscribeRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscribeRepository newInstance() {
    return new SubscribeRepository();
  }

  private static final class InstanceHolder {
    private static final SubscribeRepository_Factory INSTANCE = new SubscribeRepository_Factory();
  }
}
