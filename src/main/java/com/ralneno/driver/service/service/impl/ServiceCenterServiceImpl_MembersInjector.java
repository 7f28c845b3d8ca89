/*
 * Sets the repository field of a ServiceCenterServiceImpl that already exists, using the stored
 * ServiceRepository provider. The provider is asked again on every injectMembers call.
 */
package com.ralneno.driver.service.service.impl;

import com.ralneno.driver.service.data.repository.ServiceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceCenterServiceImpl_MembersInjector implements MembersInjector<ServiceCenterServiceImpl> {
  private final Provider<ServiceRepository> repositoryProvider;

  public ServiceCenterServiceImpl_MembersInjector(Provider<ServiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ServiceCenterServiceImpl> create(
      Provider<ServiceRepository> repositoryProvider) {
    return new ServiceCenterServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ServiceCenterServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static, so ServiceCenterServiceImpl_Factory can set the field without an injector. It writes
   * instance.repository directly, so that field must stay visible within this package.
   */
  public static void injectRepository(ServiceCenterServiceImpl instance,
      ServiceRepository repository) {
    instance.repository = repository;
  }
}
