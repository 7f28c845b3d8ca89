/*
 * Sets the repository field on an already constructed UserCenterServiceImpl. It works either
 * through injectMembers, which asks the stored provider, or through the static injectRepository
 * helper that the factory calls directly without creating an injector.
 */
package com.ralneno.driver.user.service.impl;

import com.ralneno.driver.user.data.repository.UserCenterRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterServiceImpl_MembersInjector implements MembersInjector<UserCenterServiceImpl> {
  private final Provider<UserCenterRepository> repositoryProvider;

  public UserCenterServiceImpl_MembersInjector(Provider<UserCenterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserCenterServiceImpl> create(
      Provider<UserCenterRepository> repositoryProvider) {
    return new UserCenterServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserCenterServiceImpl instance) {
    // Each call fetches a fresh value from the provider, so injecting the same instance twice may
    // assign a different repository.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserCenterServiceImpl instance,
      UserCenterRepository repository) {
    // This writes the field directly, so repository must be accessible from this package. A null
    // argument is stored unchanged.
    instance.repository = repository;
  }
}
