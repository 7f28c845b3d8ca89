/*
 * Lets Dagger obtain CommonRepository objects; get() and newInstance() both return a newly
 * constructed repository, never a cached one.
 */
package com.ralneno.driver.provider.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonRepository_Factory implements Factory<CommonRepository> {
  @Override
  public CommonRepository get() {
    return newInstance();
  }

  // The factory has no state, so one shared instance from the holder serves every caller.
  public static CommonRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommonRepository newInstance() {
    return new CommonRepository();
  }

  private static final class InstanceHolder {
    private static final CommonRepository_Factory INSTANCE = new CommonRepository_Factory();
  }
}
