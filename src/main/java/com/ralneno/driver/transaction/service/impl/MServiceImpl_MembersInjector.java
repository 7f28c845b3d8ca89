/*
 * Sets the mRepository field of an existing MServiceImpl. injectMembers fetches a repository from
 * the provider on each call and passes it to the static setter. The factory uses the same setter,
 * so the field is written the same way whichever path runs.
 */
package com.ralneno.driver.transaction.service.impl;

import com.ralneno.driver.transaction.data.repository.MRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MServiceImpl_MembersInjector implements MembersInjector<MServiceImpl> {
  private final Provider<MRepository> mRepositoryProvider;

  public MServiceImpl_MembersInjector(Provider<MRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<MServiceImpl> create(Provider<MRepository> mRepositoryProvider) {
    return new MServiceImpl_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(MServiceImpl instance) {
    // Any exception thrown by the provider propagates, and the field is then left unset.
    injectMRepository(instance, mRepositoryProvider.get());
  }

  public static void injectMRepository(MServiceImpl instance, MRepository mRepository) {
    // Plain field write: null passes through, and the field must be visible within this package.
    instance.mRepository = mRepository;
  }
}
