/*
 * Builds UserCenterRepository objects through Dagger's Factory interface: create() returns one
 * lazily made, shared factory held in InstanceHolder, while get() and newInstance() construct a
 * new repository on every call.
 */
package com.ralneno.driver.user.data.repository;

import dagger.internal.Factory;

public final class UserCenterRepository_Factory implements Factory<UserCenterRepository> {
  @Override
  public UserCenterRepository get() {
    return newInstance();
  }

  public static UserCenterRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserCenterRepository newInstance() {
    return new UserCenterRepository();
  }

  private static final class InstanceHolder {
    private static final UserCenterRepository_Factory INSTANCE = new UserCenterRepository_Factory();
  }
}
