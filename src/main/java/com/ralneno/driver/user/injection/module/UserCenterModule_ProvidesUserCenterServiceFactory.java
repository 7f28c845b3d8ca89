/*
 * Supplies a UserCenterService by taking a UserCenterServiceImpl from its provider and passing it
 * to UserCenterModule.providesUserCenterService. The get() path and the static proxy both run the
 * module's result through Preconditions.checkNotNull. A null from the module therefore ends in a
 * NullPointerException with the fixed message instead of reaching the caller.
 */
package com.ralneno.driver.user.injection.module;

import com.ralneno.driver.user.service.UserCenterService;
import com.ralneno.driver.user.service.impl.UserCenterServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCenterModule_ProvidesUserCenterServiceFactory implements Factory<UserCenterService> {
  /**
   * The same module instance serves every get() call, so any state it holds is shared across them.
   */
  private final UserCenterModule module;

  private final Provider<UserCenterServiceImpl> userCenterServiceProvider;

  public UserCenterModule_ProvidesUserCenterServiceFactory(
      UserCenterModule module,
      Provider<UserCenterServiceImpl> userCenterServiceProvider) {
    this.module = module;
    this.userCenterServiceProvider = userCenterServiceProvider;
  }

  @Override
  public UserCenterService get() {
    // The impl provider is asked once per call, so whether the impl is reused across calls depends
    // on that provider's scope.
    return Preconditions.checkNotNull(
        module.providesUserCenterService(userCenterServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserCenterModule_ProvidesUserCenterServiceFactory create(
      UserCenterModule module,
      Provider<UserCenterServiceImpl> userCenterServiceProvider) {
    return new UserCenterModule_ProvidesUserCenterServiceFactory(
        module, userCenterServiceProvider);
  }

  /** Proxies {@link UserCenterModule#providesUserCenterService(UserCenterServiceImpl)}. */
  public static UserCenterService providesUserCenterService(
      UserCenterModule instance,
      UserCenterServiceImpl userCenterService) {
    // Uses the same check as get(), for callers that already hold both the module and the impl.
    return Preconditions.checkNotNull(
        instance.providesUserCenterService(userCenterService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
