/*
 * Builds UserServiceImpl objects for Dagger. Each get constructs with no arguments, then assigns a
 * repository obtained from the provider at that moment.
 */
package com.ralneno.driver.user.service.impl;

import com.ralneno.driver.user.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserServiceImpl_Factory implements Factory<UserServiceImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public UserServiceImpl_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserServiceImpl get() {
    UserServiceImpl instance = newInstance();
    // The assignment is made after the constructor returns, so the constructor never sees the
    // repository.
    UserServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserServiceImpl_Factory create(Provider<UserRepository> repositoryProvider) {
    return new UserServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Returns a bare instance whose repository is not yet injected.
   */
  public static UserServiceImpl newInstance() {
    return new UserServiceImpl();
  }
}
