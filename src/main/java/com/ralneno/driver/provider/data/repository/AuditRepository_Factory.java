/*
 * Gives Dagger AuditRepository objects: get() calls the no-argument constructor each time, so
 * every call yields a separate instance.
 */
package com.ralneno.driver.provider.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuditRepository_Factory implements Factory<AuditRepository> {
  @Override
  public AuditRepository get() {
    return newInstance();
  }

  public static AuditRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuditRepository newInstance() {
    return new AuditRepository();
  }

  // The sole factory is created on the first call to create(), with class initialization ensuring
  // only one is made.
  private static final class InstanceHolder {
    private static final AuditRepository_Factory INSTANCE = new AuditRepository_Factory();
  }
}
