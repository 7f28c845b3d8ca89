/*
 * Sets the repository field of a ShareServiceImpl that already exists: injectMembers fetches a
 * repository from the provider, and the static injectRepository does the assignment, which the
 * factory reuses too.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.ShareRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareServiceImpl_MembersInjector implements MembersInjector<ShareServiceImpl> {
  private final Provider<ShareRepository> repositoryProvider;

  public ShareServiceImpl_MembersInjector(Provider<ShareRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ShareServiceImpl> create(Provider<ShareRepository> repositoryProvider) {
    return new ShareServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ShareServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  // Writes the field directly, so the field must be visible from this package; a null repository
  // is stored as given, with no check.
  public static void injectRepository(ShareServiceImpl instance, ShareRepository repository) {
    instance.repository = repository;
  }
}
