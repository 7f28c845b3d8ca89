/*
 * Supplies UploadService by taking an UploadServiceImpl from its provider and passing it through
 * UploadModule.providesAuditService.
 */
package com.ralneno.driver.provider.injection.module;

import com.ralneno.driver.provider.service.UploadService;
import com.ralneno.driver.provider.service.impl.UploadServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadModule_ProvidesAuditServiceFactory implements Factory<UploadService> {
  private final UploadModule module;

  private final Provider<UploadServiceImpl> uploadServiceProvider;

  public UploadModule_ProvidesAuditServiceFactory(
      UploadModule module, Provider<UploadServiceImpl> uploadServiceProvider) {
    this.module = module;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  /**
   * Asks the provider on every call; the module instance stays the one given at construction.
   */
  @Override
  public UploadService get() {
    return providesAuditService(module, uploadServiceProvider.get());
  }

  /**
   * Only stores the module and provider; no upload service is created until get is called.
   */
  public static UploadModule_ProvidesAuditServiceFactory create(
      UploadModule module, Provider<UploadServiceImpl> uploadServiceProvider) {
    return new UploadModule_ProvidesAuditServiceFactory(module, uploadServiceProvider);
  }

  /**
   * Can be called without a factory when an implementation is at hand; a null from the module
   * method throws NullPointerException with the message below.
   */
  public static UploadService providesAuditService(
      UploadModule instance, UploadServiceImpl uploadService) {
    return Preconditions.checkNotNull(
        instance.providesAuditService(uploadService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
