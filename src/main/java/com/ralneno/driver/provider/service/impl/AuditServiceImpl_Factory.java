/*
 * Builds AuditServiceImpl objects for the dependency graph: get calls the no-argument constructor,
 * then fills the repository field from the held provider. Every get yields a new instance and asks
 * the provider again, so whether the repository is shared depends on that provider.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.AuditRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuditServiceImpl_Factory implements Factory<AuditServiceImpl> {
  private final Provider<AuditRepository> repositoryProvider;

  public AuditServiceImpl_Factory(Provider<AuditRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuditServiceImpl get() {
    AuditServiceImpl instance = newInstance();
    // Injection goes through the members injector's static setter, after construction.
    AuditServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static AuditServiceImpl_Factory create(Provider<AuditRepository> repositoryProvider) {
    return new AuditServiceImpl_Factory(repositoryProvider);
  }

  public static AuditServiceImpl newInstance() {
    return new AuditServiceImpl();
  }
}
