/*
 * Builds SendMessageServiceImpl objects for the dependency graph: get creates one through the
 * no-argument constructor and then sets its repository field from the held provider. Every get
 * returns a new instance and asks the provider again, so whether the repository is shared depends
 * entirely on the provider passed to create.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.SendMessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendMessageServiceImpl_Factory implements Factory<SendMessageServiceImpl> {
  private final Provider<SendMessageRepository> repositoryProvider;

  public SendMessageServiceImpl_Factory(Provider<SendMessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendMessageServiceImpl get() {
    SendMessageServiceImpl instance = newInstance();
    // Reuses the members injector's static setter, so the repository is set only after the
    // constructor has finished.
    SendMessageServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static SendMessageServiceImpl_Factory create(Provider<SendMessageRepository> repositoryProvider) {
    return new SendMessageServiceImpl_Factory(repositoryProvider);
  }

  public static SendMessageServiceImpl newInstance() {
    return new SendMessageServiceImpl();
  }
}
