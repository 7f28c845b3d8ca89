/*
 * Supplies AddressService to the Dagger graph. get asks the provider for an AddressServiceImpl and
 * passes it through AddressModule.providesAddressService.
 */
package com.ralneno.driver.provider.injection.module;

import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressModule_ProvidesAddressServiceFactory implements Factory<AddressService> {
  private final AddressModule module;

  private final Provider<AddressServiceImpl> addressServiceProvider;

  public AddressModule_ProvidesAddressServiceFactory(
      AddressModule module, Provider<AddressServiceImpl> addressServiceProvider) {
    this.module = module;
    this.addressServiceProvider = addressServiceProvider;
  }

  /**
   * Calls the provider on every get, so whether instances are reused depends on that provider, not
   * on this factory.
   */
  @Override
  public AddressService get() {
    return providesAddressService(module, addressServiceProvider.get());
  }

  public static AddressModule_ProvidesAddressServiceFactory create(
      AddressModule module, Provider<AddressServiceImpl> addressServiceProvider) {
    return new AddressModule_ProvidesAddressServiceFactory(module, addressServiceProvider);
  }

  /**
   * Shared by get and by callers that hold no factory; if the module method returns null, this
   * throws NullPointerException with the message below.
   */
  public static AddressService providesAddressService(
      AddressModule instance, AddressServiceImpl addressService) {
    return Preconditions.checkNotNull(
        instance.providesAddressService(addressService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
