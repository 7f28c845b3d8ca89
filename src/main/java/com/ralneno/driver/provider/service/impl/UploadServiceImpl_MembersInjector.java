/*
 * Fills the UploadImageRepository field of an UploadServiceImpl created elsewhere; injectMembers
 * pulls from the provider, and injectRepository is the single assignment that
 * UploadServiceImpl_Factory also calls.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.UploadImageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadServiceImpl_MembersInjector implements MembersInjector<UploadServiceImpl> {
  private final Provider<UploadImageRepository> repositoryProvider;

  public UploadServiceImpl_MembersInjector(Provider<UploadImageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UploadServiceImpl> create(Provider<UploadImageRepository> repositoryProvider) {
    return new UploadServiceImpl_MembersInjector(repositoryProvider);
  }

  // Calling this again on the same instance asks the provider again and overwrites the repository
  // set earlier.
  @Override
  public void injectMembers(UploadServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(UploadServiceImpl instance, UploadImageRepository repository) {
    instance.repository = repository;
  }
}
