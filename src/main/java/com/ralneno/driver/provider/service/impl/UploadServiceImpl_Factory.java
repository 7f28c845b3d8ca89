/*
 * Creates UploadServiceImpl objects for dependency injection in two steps: the no-argument
 * constructor runs first, then the repository field is filled, since a field can only be set on an
 * object that exists.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.UploadImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadServiceImpl_Factory implements Factory<UploadServiceImpl> {
  private final Provider<UploadImageRepository> repositoryProvider;

  public UploadServiceImpl_Factory(Provider<UploadImageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  // Each call yields a new instance and pulls a fresh value from repositoryProvider; whether that
  // value is shared between instances is decided by the provider.
  @Override
  public UploadServiceImpl get() {
    UploadServiceImpl instance = newInstance();
    UploadServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UploadServiceImpl_Factory create(Provider<UploadImageRepository> repositoryProvider) {
    return new UploadServiceImpl_Factory(repositoryProvider);
  }

  public static UploadServiceImpl newInstance() {
    return new UploadServiceImpl();
  }
}
