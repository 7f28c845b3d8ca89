/*
 * Builds an MServiceImpl for each get() call. It creates the object, then calls the members
 * injector's static setter with a repository taken from the held provider, so the returned object
 * already has its mRepository field set.
 */
package com.ralneno.driver.transaction.service.impl;

import com.ralneno.driver.transaction.data.repository.MRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MServiceImpl_Factory implements Factory<MServiceImpl> {
  private final Provider<MRepository> mRepositoryProvider;

  public MServiceImpl_Factory(Provider<MRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public MServiceImpl get() {
    MServiceImpl instance = newInstance();
    MServiceImpl_MembersInjector.injectMRepository(instance, mRepositoryProvider.get());
    return instance;
  }

  /**
   * Only stores the provider; nothing is built until get() runs.
   */
  public static MServiceImpl_Factory create(Provider<MRepository> mRepositoryProvider) {
    return new MServiceImpl_Factory(mRepositoryProvider);
  }

  /**
   * Skips injection, so mRepository stays unset until injectMRepository runs.
   */
  public static MServiceImpl newInstance() {
    return new MServiceImpl();
  }
}
