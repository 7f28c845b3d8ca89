/*
 * Fills the repository field of an existing AuditServiceImpl from the provider each time
 * injectMembers runs. The static injectRepository is also called by the factory, so objects built
 * either way get the field set identically.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.AuditRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuditServiceImpl_MembersInjector implements MembersInjector<AuditServiceImpl> {
  private final Provider<AuditRepository> repositoryProvider;

  public AuditServiceImpl_MembersInjector(Provider<AuditRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AuditServiceImpl> create(Provider<AuditRepository> repositoryProvider) {
    return new AuditServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AuditServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(AuditServiceImpl instance, AuditRepository repository) {
    // Direct field access, so repository must not be private in AuditServiceImpl.
    instance.repository = repository;
  }
}
