/*
 * Supplies AuditService by taking an AuditServiceImpl from its provider and handing it to
 * AuditModule.providesAuditService.
 */
package com.ralneno.driver.provider.injection.module;

import com.ralneno.driver.provider.service.AuditService;
import com.ralneno.driver.provider.service.impl.AuditServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuditModule_ProvidesAuditServiceFactory implements Factory<AuditService> {
  private final AuditModule module;

  private final Provider<AuditServiceImpl> auditServiceProvider;

  public AuditModule_ProvidesAuditServiceFactory(
      AuditModule module, Provider<AuditServiceImpl> auditServiceProvider) {
    this.module = module;
    this.auditServiceProvider = auditServiceProvider;
  }

  @Override
  public AuditService get() {
    return providesAuditService(module, auditServiceProvider.get());
  }

  /**
   * Only stores the module and provider; nothing is built or checked until get is called.
   */
  public static AuditModule_ProvidesAuditServiceFactory create(
      AuditModule module, Provider<AuditServiceImpl> auditServiceProvider) {
    return new AuditModule_ProvidesAuditServiceFactory(module, auditServiceProvider);
  }

  /**
   * DaggerCarComponent calls this directly with a freshly injected AuditServiceImpl and skips the
   * provider; a null from the module throws NullPointerException.
   */
  public static AuditService providesAuditService(
      AuditModule instance, AuditServiceImpl auditService) {
    return Preconditions.checkNotNull(
        instance.providesAuditService(auditService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
