/*
 * Supplies dependencies to a VehicleSalesPresenter that already exists. The lifecycle provider and
 * context defined on the base presenter are written through BasePresenter_MembersInjector. The
 * AddressService and ServiceCenterService fields are written directly by this class's static
 * helpers. VehicleSalesPresenter_Factory calls those same helpers, so a presenter built by the
 * factory and one injected here get identical fields.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleSalesPresenter_MembersInjector implements MembersInjector<VehicleSalesPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public VehicleSalesPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<AddressService> addressServiceProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<VehicleSalesPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new VehicleSalesPresenter_MembersInjector(lifecycleProvider, contextProvider, addressServiceProvider, serviceProvider);
  }

  @Override
  public void injectMembers(VehicleSalesPresenter instance) {
    // Base fields go in first, then address, then service. Each provider's get runs on every call
    // to injectMembers.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // If this provider throws, the lifecycle provider and context are already set but the address
    // and service fields are not.
    injectAddressService(instance, addressServiceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the argument straight into the field, so addressService must be visible from this
   * package. A null argument is kept as given.
   */
  public static void injectAddressService(VehicleSalesPresenter instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }

  /**
   * Public and static, so the factory can set the field without creating an injector.
   */
  public static void injectService(VehicleSalesPresenter instance, ServiceCenterService service) {
    instance.service = service;
  }
}
