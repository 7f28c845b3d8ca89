/*
 * Builds ShareServiceImpl objects for dependency injection: get() calls the no-argument
 * constructor first, then sets the repository field through the members injector's static method.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.ShareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareServiceImpl_Factory implements Factory<ShareServiceImpl> {
  private final Provider<ShareRepository> repositoryProvider;

  public ShareServiceImpl_Factory(Provider<ShareRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  // Asks repositoryProvider for a repository on every call, so each new instance receives whatever
  // the provider returns at that moment.
  @Override
  public ShareServiceImpl get() {
    ShareServiceImpl instance = newInstance();
    ShareServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static ShareServiceImpl_Factory create(Provider<ShareRepository> repositoryProvider) {
    return new ShareServiceImpl_Factory(repositoryProvider);
  }

  public static ShareServiceImpl newInstance() {
    return new ShareServiceImpl();
  }
}
