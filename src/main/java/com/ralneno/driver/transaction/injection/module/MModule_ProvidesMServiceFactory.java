/*
 * Binds MService to the object MModule returns when given an MServiceImpl; create and the
 * constructor store the module and provider, and get combines them on each request.
 */
package com.ralneno.driver.transaction.injection.module;

import com.ralneno.driver.transaction.service.MService;
import com.ralneno.driver.transaction.service.impl.MServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MModule_ProvidesMServiceFactory implements Factory<MService> {
  private final MModule module;

  private final Provider<MServiceImpl> mServiceProvider;

  public MModule_ProvidesMServiceFactory(MModule module,
      Provider<MServiceImpl> mServiceProvider) {
    this.module = module;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public MService get() {
    // No caching happens here; every get looks the implementation up in the provider again.
    return providesMService(module, mServiceProvider.get());
  }

  public static MModule_ProvidesMServiceFactory create(MModule module,
      Provider<MServiceImpl> mServiceProvider) {
    return new MModule_ProvidesMServiceFactory(module, mServiceProvider);
  }

  public static MService providesMService(MModule instance, MServiceImpl mService) {
    // The static form lets callers reuse the null check without a factory instance; a null result
    // throws.
    return Preconditions.checkNotNull(instance.providesMService(mService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
