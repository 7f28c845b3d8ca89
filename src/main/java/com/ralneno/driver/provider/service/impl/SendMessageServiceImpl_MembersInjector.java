/*
 * Sets the repository field on a SendMessageServiceImpl that already exists, taking the value from
 * the provider at each injectMembers call. The static injectRepository is shared with the factory,
 * so objects built by the factory and objects injected later get the field assigned the same way.
 */
package com.ralneno.driver.provider.service.impl;

import com.ralneno.driver.provider.data.repository.SendMessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendMessageServiceImpl_MembersInjector implements MembersInjector<SendMessageServiceImpl> {
  private final Provider<SendMessageRepository> repositoryProvider;

  public SendMessageServiceImpl_MembersInjector(Provider<SendMessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SendMessageServiceImpl> create(Provider<SendMessageRepository> repositoryProvider) {
    return new SendMessageServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SendMessageServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(SendMessageServiceImpl instance, SendMessageRepository repository) {
    // The field is written directly, so it must be at least package-visible in
    // SendMessageServiceImpl.
    instance.repository = repository;
  }
}
