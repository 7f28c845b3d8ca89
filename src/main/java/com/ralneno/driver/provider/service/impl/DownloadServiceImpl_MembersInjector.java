/*
 * Sets the repository field on an existing DownloadServiceImpl, taking a value from the provider
 * at each injectMembers call. The factory calls the same static injectRepository, so objects from
 * either path receive the field the same way.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.DownloadRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadServiceImpl_MembersInjector implements MembersInjector<DownloadServiceImpl> {
  private final Provider<DownloadRepository> repositoryProvider;

  public DownloadServiceImpl_MembersInjector(Provider<DownloadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DownloadServiceImpl> create(Provider<DownloadRepository> repositoryProvider) {
    return new DownloadServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DownloadServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(DownloadServiceImpl instance, DownloadRepository repository) {
    // Direct field assignment, so the field must not be private in DownloadServiceImpl.
    instance.repository = repository;
  }
}
