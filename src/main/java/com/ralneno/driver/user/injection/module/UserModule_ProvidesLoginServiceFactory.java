/*
 * Supplies a UserService by pulling a UserServiceImpl from its provider and handing it to
 * UserModule.providesLoginService. The get() path and the static proxy both pass the module's
 * result through Preconditions.checkNotNull. A null return therefore raises a NullPointerException
 * with the fixed message rather than being handed back.
 */
package com.ralneno.driver.user.injection.module;

import com.ralneno.driver.user.service.UserService;
import com.ralneno.driver.user.service.impl.UserServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesLoginServiceFactory implements Factory<UserService> {
  private final UserModule module;

  private final Provider<UserServiceImpl> userServiceProvider;

  public UserModule_ProvidesLoginServiceFactory(
      UserModule module,
      Provider<UserServiceImpl> userServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserService get() {
    // The impl provider is queried on each call, so whether one impl is shared across calls is
    // decided by that provider, not here.
    return Preconditions.checkNotNull(
        module.providesLoginService(userServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvidesLoginServiceFactory create(
      UserModule module,
      Provider<UserServiceImpl> userServiceProvider) {
    return new UserModule_ProvidesLoginServiceFactory(module, userServiceProvider);
  }

  /** Proxies {@link UserModule#providesLoginService(UserServiceImpl)}. */
  public static UserService providesLoginService(
      UserModule instance,
      UserServiceImpl userService) {
    // Has the same null rule as get(), for callers that already hold the module and impl.
    return Preconditions.checkNotNull(
        instance.providesLoginService(userService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
