/*
 * Sets the repository field of an existing UserServiceImpl. injectMembers reads the provider on
 * every call, and the static injectRepository is shared with UserServiceImpl_Factory.get.
 */
package com.ralneno.driver.user.service.impl;

import com.ralneno.driver.user.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserServiceImpl_MembersInjector implements MembersInjector<UserServiceImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public UserServiceImpl_MembersInjector(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserServiceImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new UserServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UserServiceImpl instance) {
    // The provider is asked again on each injection rather than once at creation.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserServiceImpl instance, UserRepository repository) {
    // This is a direct field write, so the field must be package-visible. A null value is stored
    // as given.
    instance.repository = repository;
  }
}
