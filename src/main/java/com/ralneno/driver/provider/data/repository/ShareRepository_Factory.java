/*
 * Supplies ShareRepository objects to Dagger, constructing a separate one on every get() call.
 */
package com.ralneno.driver.provider.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareRepository_Factory implements Factory<ShareRepository> {
  @Override
  public ShareRepository get() {
    return newInstance();
  }

  public static ShareRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShareRepository newInstance() {
    return new ShareRepository();
  }

  // Class initialization of this holder creates the one factory on first access from create() and
  // publishes it to all threads.
  private static final class InstanceHolder {
    private static final ShareRepository_Factory INSTANCE = new ShareRepository_Factory();
  }
}
