/*
 * Supplies UserInfoServiceImpl objects for dependency injection by constructing one and then
 * injecting its UserInfoRepository field, in that order, since the field is set on an existing
 * object.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.UserInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserInfoServiceImpl_Factory implements Factory<UserInfoServiceImpl> {
  private final Provider<UserInfoRepository> repositoryProvider;

  public UserInfoServiceImpl_Factory(Provider<UserInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserInfoServiceImpl get() {
    UserInfoServiceImpl instance = newInstance();
    UserInfoServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  // create keeps only the provider; no repository is requested until get() runs, so building the
  // factory never touches the repository.
  public static UserInfoServiceImpl_Factory create(Provider<UserInfoRepository> repositoryProvider) {
    return new UserInfoServiceImpl_Factory(repositoryProvider);
  }

  public static UserInfoServiceImpl newInstance() {
    return new UserInfoServiceImpl();
  }
}
