/*
 * Injects the repository field of a UserInfoServiceImpl: injectMembers takes a repository from the
 * provider and passes it to the static injectRepository, which UserInfoServiceImpl_Factory calls
 * as well.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.UserInfoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserInfoServiceImpl_MembersInjector implements MembersInjector<UserInfoServiceImpl> {
  private final Provider<UserInfoRepository> repositoryProvider;

  public UserInfoServiceImpl_MembersInjector(Provider<UserInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UserInfoServiceImpl> create(Provider<UserInfoRepository> repositoryProvider) {
    return new UserInfoServiceImpl_MembersInjector(repositoryProvider);
  }

  // Works on instances created elsewhere; each call asks the provider again and overwrites the
  // field.
  @Override
  public void injectMembers(UserInfoServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UserInfoServiceImpl instance, UserInfoRepository repository) {
    instance.repository = repository;
  }
}
