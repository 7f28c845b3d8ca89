/*
 * Supplies DownloadService by taking a DownloadServiceImpl from its provider and passing it
 * through DownloadFileModule.providesDownloadFileService.
 */
package com.ralneno.driver.provider.injection.module;

import com.ralneno.driver.provider.service.DownloadService;
import com.ralneno.driver.provider.service.impl.DownloadServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadFileModule_ProvidesDownloadFileServiceFactory implements Factory<DownloadService> {
  private final DownloadFileModule module;

  private final Provider<DownloadServiceImpl> downloadServiceProvider;

  public DownloadFileModule_ProvidesDownloadFileServiceFactory(
      DownloadFileModule module, Provider<DownloadServiceImpl> downloadServiceProvider) {
    this.module = module;
    this.downloadServiceProvider = downloadServiceProvider;
  }

  /**
   * Calls the provider on every get; the module instance stays the same one given at construction.
   */
  @Override
  public DownloadService get() {
    return providesDownloadFileService(module, downloadServiceProvider.get());
  }

  /**
   * Only stores the module and provider; no implementation is created until get is called.
   */
  public static DownloadFileModule_ProvidesDownloadFileServiceFactory create(
      DownloadFileModule module, Provider<DownloadServiceImpl> downloadServiceProvider) {
    return new DownloadFileModule_ProvidesDownloadFileServiceFactory(module, downloadServiceProvider);
  }

  /**
   * Can be called without a factory when the caller already holds an implementation; a null from
   * the module method throws NullPointerException with the message below.
   */
  public static DownloadService providesDownloadFileService(
      DownloadFileModule instance, DownloadServiceImpl downloadService) {
    return Preconditions.checkNotNull(
        instance.providesDownloadFileService(downloadService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
