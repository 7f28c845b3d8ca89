/*
 * Supplies ShareService by passing a ShareServiceImpl from its provider through
 * ShareModule.providesShareService.
 */
package com.ralneno.driver.provider.injection.module;

import com.ralneno.driver.provider.service.ShareService;
import com.ralneno.driver.provider.service.impl.ShareServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareModule_ProvidesShareServiceFactory implements Factory<ShareService> {
  private final ShareModule module;

  private final Provider<ShareServiceImpl> shareServiceImplProvider;

  public ShareModule_ProvidesShareServiceFactory(
      ShareModule module, Provider<ShareServiceImpl> shareServiceImplProvider) {
    this.module = module;
    this.shareServiceImplProvider = shareServiceImplProvider;
  }

  /**
   * Fetches a ShareServiceImpl from the provider on each call; the factory itself keeps no result.
   */
  @Override
  public ShareService get() {
    return providesShareService(module, shareServiceImplProvider.get());
  }

  /**
   * Only stores both arguments; nothing is built until get is called.
   */
  public static ShareModule_ProvidesShareServiceFactory create(
      ShareModule module, Provider<ShareServiceImpl> shareServiceImplProvider) {
    return new ShareModule_ProvidesShareServiceFactory(module, shareServiceImplProvider);
  }

  /**
   * Shared by get and by callers that hold no factory; a null from the module method throws
   * NullPointerException with the message below.
   */
  public static ShareService providesShareService(
      ShareModule instance, ShareServiceImpl shareService) {
    return Preconditions.checkNotNull(
        instance.providesShareService(shareService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
