/*
 * Turns a MessageServiceImpl into the MessageService binding by calling
 * MessageModule.providesMessageService. get takes an impl from the provider on each call. The
 * static providesMessageService lets callers that already hold an impl, such as
 * DaggerMessageComponent, skip the provider.
 */
package com.ralneno.driver.message.injection.module;

import com.ralneno.driver.message.service.MessageService;
import com.ralneno.driver.message.service.impl.MessageServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageModule_ProvidesMessageServiceFactory implements Factory<MessageService> {
  private final MessageModule module;

  private final Provider<MessageServiceImpl> messageProvider;

  public MessageModule_ProvidesMessageServiceFactory(MessageModule module,
      Provider<MessageServiceImpl> messageProvider) {
    this.module = module;
    this.messageProvider = messageProvider;
  }

  @Override
  public MessageService get() {
    // The provider is read on every get, so whether impls repeat depends on that provider.
    return providesMessageService(module, messageProvider.get());
  }

  public static MessageModule_ProvidesMessageServiceFactory create(MessageModule module,
      Provider<MessageServiceImpl> messageProvider) {
    return new MessageModule_ProvidesMessageServiceFactory(module, messageProvider);
  }

  public static MessageService providesMessageService(MessageModule instance,
      MessageServiceImpl message) {
    // A null result from the module throws NullPointerException with this message instead of
    // reaching injected fields.
    return Preconditions.checkNotNull(instance.providesMessageService(message), "Cannot return null from a non-@Nullable @Provides method");
  }
}
