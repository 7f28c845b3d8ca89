/*
 * Supplies UserInfoRepository objects to Dagger; each get() yields a new instance, never a cached
 * one.
 */
package com.ralneno.driver.provider.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserInfoRepository_Factory implements Factory<UserInfoRepository> {
  @Override
  public UserInfoRepository get() {
    return newInstance();
  }

  public static UserInfoRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserInfoRepository newInstance() {
    return new UserInfoRepository();
  }

  // The single factory is built when create() first touches this holder, with class initialization
  // ensuring only one is made.
  private static final class InstanceHolder {
    private static final UserInfoRepository_Factory INSTANCE = new UserInfoRepository_Factory();
  }
}
