/*
 * Supplies MessageServiceImpl objects to Dagger. get() builds each one with the no-argument
 * constructor, then fills its repository field from the stored provider.
 */
package com.ralneno.driver.message.service.impl;

import com.ralneno.driver.message.data.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageServiceImpl_Factory implements Factory<MessageServiceImpl> {
  // Asked for a value on every get(), so each service receives whatever repository the provider
  // returns at that moment.
  private final Provider<MessageRepository> repositoryProvider;

  public MessageServiceImpl_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageServiceImpl get() {
    MessageServiceImpl instance = newInstance();
    MessageServiceImpl_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MessageServiceImpl_Factory create(Provider<MessageRepository> repositoryProvider) {
    return new MessageServiceImpl_Factory(repositoryProvider);
  }

  // The returned service has no repository yet; callers must inject one before use, as get() does.
  public static MessageServiceImpl newInstance() {
    return new MessageServiceImpl();
  }
}
