/*
 * Provides DownloadRepository objects for Dagger; each get() delegates to newInstance(), which
 * runs the no-argument constructor, so no two calls share a repository.
 */
package com.ralneno.driver.provider.data.repository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadRepository_Factory implements Factory<DownloadRepository> {
  @Override
  public DownloadRepository get() {
    return newInstance();
  }

  // Hands back the holder's single factory instead of allocating a new one per request.
  public static DownloadRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadRepository newInstance() {
    return new DownloadRepository();
  }

  private static final class InstanceHolder {
    private static final DownloadRepository_Factory INSTANCE = new DownloadRepository_Factory();
  }
}
