/*
 * Gives Dagger UploadImageRepository objects; get() delegates to newInstance(), so both paths
 * build a new repository with the no-argument constructor.
 */
package com.ralneno.driver.provider.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadImageRepository_Factory implements Factory<UploadImageRepository> {
  @Override
  public UploadImageRepository get() {
    return newInstance();
  }

  // Returns one shared factory, which works because the factory keeps no fields.
  public static UploadImageRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UploadImageRepository newInstance() {
    return new UploadImageRepository();
  }

  private static final class InstanceHolder {
    private static final UploadImageRepository_Factory INSTANCE = new UploadImageRepository_Factory();
  }
}
