/*
 * Supplies SendMessageService by taking a SendMessageServiceImpl from its provider and passing it
 * through SendMessageModule.providesSendMessageService.
 */
package com.ralneno.driver.provider.injection.module;

import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.provider.service.impl.SendMessageServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendMessageModule_ProvidesSendMessageServiceFactory implements Factory<SendMessageService> {
  private final SendMessageModule module;

  private final Provider<SendMessageServiceImpl> serviceProvider;

  public SendMessageModule_ProvidesSendMessageServiceFactory(
      SendMessageModule module, Provider<SendMessageServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Asks the provider on every call, so whether instances repeat depends on that provider; the
   * module stays fixed from construction.
   */
  @Override
  public SendMessageService get() {
    return providesSendMessageService(module, serviceProvider.get());
  }

  public static SendMessageModule_ProvidesSendMessageServiceFactory create(
      SendMessageModule module, Provider<SendMessageServiceImpl> serviceProvider) {
    return new SendMessageModule_ProvidesSendMessageServiceFactory(module, serviceProvider);
  }

  /**
   * Usable without a factory instance; a null returned by the module method throws
   * NullPointerException with the message below instead of reaching the caller.
   */
  public static SendMessageService providesSendMessageService(
      SendMessageModule instance, SendMessageServiceImpl service) {
    return Preconditions.checkNotNull(
        instance.providesSendMessageService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
