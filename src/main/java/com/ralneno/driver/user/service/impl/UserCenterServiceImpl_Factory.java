/*
 * Builds UserCenterServiceImpl objects for Dagger in two steps. It calls the no-argument
 * constructor, then sets the repository field from the provider through the members injector's
 * static helper.
 */
package com.ralneno.driver.user.service.impl;

import com.ralneno.driver.user.data.repository.UserCenterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCenterServiceImpl_Factory implements Factory<UserCenterServiceImpl> {
  /**
   * Queried once per get call, so each new service receives whatever this provider yields at that
   * moment.
   */
  private final Provider<UserCenterRepository> repositoryProvider;

  public UserCenterServiceImpl_Factory(Provider<UserCenterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserCenterServiceImpl get() {
    UserCenterServiceImpl instance = newInstance();
    // The repository is assigned only after construction, so the constructor itself can never see
    // it.
    UserCenterServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UserCenterServiceImpl_Factory create(
      Provider<UserCenterRepository> repositoryProvider) {
    return new UserCenterServiceImpl_Factory(repositoryProvider);
  }

  /**
   * Performs no injection, so a service from this method has no repository set until
   * injectRepository runs.
   */
  public static UserCenterServiceImpl newInstance() {
    return new UserCenterServiceImpl();
  }
}
