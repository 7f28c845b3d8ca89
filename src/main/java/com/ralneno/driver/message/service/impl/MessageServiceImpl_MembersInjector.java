/*
 * Sets the repository field of an already built MessageServiceImpl. injectMembers pulls a value
 * from the stored provider, while the static injectRepository takes one directly, which lets the
 * factory reuse the same assignment without building an injector.
 */
package com.ralneno.driver.message.service.impl;

import com.ralneno.driver.message.data.repository.MessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageServiceImpl_MembersInjector implements MembersInjector<MessageServiceImpl> {
  private final Provider<MessageRepository> repositoryProvider;

  public MessageServiceImpl_MembersInjector(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MessageServiceImpl> create(Provider<MessageRepository> repositoryProvider) {
    return new MessageServiceImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MessageServiceImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(MessageServiceImpl instance, MessageRepository repository) {
    // Writes the field directly, so the field must be visible from this package; a null argument
    // is stored as is.
    instance.repository = repository;
  }
}
