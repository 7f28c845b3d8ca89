/*
 * Resolves SubscribeService requests: the factory holds a SubscribeModule and a provider of
 * SubscribeServiceImpl, and each get fetches the implementation and routes it through the module's
 * providesSubscribeService. The static create and providesSubscribeService give the same result
 * without the caller building the factory by hand, or apply the null check directly.
 */
package com.ralneno.driver.transaction.injection.module;

import com.ralneno.driver.transaction.service.subscribe.SubscribeService;
import com.ralneno.driver.transaction.service.subscribe.impl.SubscribeServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscribeModule_ProvidesSubscribeServiceFactory
    implements Factory<SubscribeService> {
  private final SubscribeModule module;

  private final Provider<SubscribeServiceImpl> subscribeServiceProvider;

  public SubscribeModule_ProvidesSubscribeServiceFactory(SubscribeModule module,
      Provider<SubscribeServiceImpl> subscribeServiceProvider) {
    this.module = module;
    this.subscribeServiceProvider = subscribeServiceProvider;
  }

  @Override
  public SubscribeService get() {
    // Provider.get runs first, so a failure while building SubscribeServiceImpl surfaces before
    // the module method is called.
    return providesSubscribeService(module, subscribeServiceProvider.get());
  }

  public static SubscribeModule_ProvidesSubscribeServiceFactory create(
      SubscribeModule module, Provider<SubscribeServiceImpl> subscribeServiceProvider) {
    return new SubscribeModule_ProvidesSubscribeServiceFactory(module, subscribeServiceProvider);
  }

  public static SubscribeService providesSubscribeService(SubscribeModule instance,
      SubscribeServiceImpl subscribeService) {
    // Null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.providesSubscribeService(subscribeService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
