/*
 * Builds DownloadServiceImpl objects for the dependency graph: get calls the no-argument
 * constructor, then fills the repository field from the held provider. Every get returns a new
 * instance and asks the provider again, so any sharing of the repository comes from the provider
 * passed to create.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadServiceImpl_Factory implements Factory<DownloadServiceImpl> {
  private final Provider<DownloadRepository> repositoryProvider;

  public DownloadServiceImpl_Factory(Provider<DownloadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadServiceImpl get() {
    DownloadServiceImpl instance = newInstance();
    // The members injector's static setter is reused, always after construction.
    DownloadServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static DownloadServiceImpl_Factory create(Provider<DownloadRepository> repositoryProvider) {
    return new DownloadServiceImpl_Factory(repositoryProvider);
  }

  public static DownloadServiceImpl newInstance() {
    return new DownloadServiceImpl();
  }
}
