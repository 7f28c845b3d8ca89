/*
 * Produces a new ServiceCenterServiceImpl on every get call. It runs the no-argument constructor,
 * then sets the repository field from the stored ServiceRepository provider. The field is written
 * through ServiceCenterServiceImpl_MembersInjector.injectRepository.
 */
package com.ralneno.driver.service.service.impl;

import com.ralneno.driver.service.data.repository.ServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceCenterServiceImpl_Factory implements Factory<ServiceCenterServiceImpl> {
  private final Provider<ServiceRepository> repositoryProvider;

  public ServiceCenterServiceImpl_Factory(Provider<ServiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServiceCenterServiceImpl get() {
    ServiceCenterServiceImpl instance = newInstance();
    // The repository is set before the instance is returned, so callers never receive an object
    // with that field unset.
    ServiceCenterServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static ServiceCenterServiceImpl_Factory create(
      Provider<ServiceRepository> repositoryProvider) {
    return new ServiceCenterServiceImpl_Factory(repositoryProvider);
  }

  public static ServiceCenterServiceImpl newInstance() {
    return new ServiceCenterServiceImpl();
  }
}
