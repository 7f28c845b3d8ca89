/*
 * Builds a ready VehicleSalesPresenter on each get call. It constructs an empty presenter, then
 * sets its lifecycle provider, context, address service and service-center service from the four
 * stored providers. The two base fields are written by BasePresenter_MembersInjector. The other
 * two are written by VehicleSalesPresenter_MembersInjector's static helpers, which keeps field
 * access in one place. create is the static way to wire the providers in.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleSalesPresenter_Factory implements Factory<VehicleSalesPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public VehicleSalesPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<AddressService> addressServiceProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VehicleSalesPresenter get() {
    // A fresh presenter is made on every call; this factory holds no cached instance.
    VehicleSalesPresenter instance = newInstance();
    // Fields are set in the same order as in the members injector: base first, then subclass. An
    // exception from any provider propagates, and no presenter is returned.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    VehicleSalesPresenter_MembersInjector.injectAddressService(instance, addressServiceProvider.get());
    VehicleSalesPresenter_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static VehicleSalesPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new VehicleSalesPresenter_Factory(lifecycleProvider, contextProvider, addressServiceProvider, serviceProvider);
  }

  /**
   * Static, so a bare presenter can be made without a factory. Its injected fields stay unset
   * until the helpers run.
   */
  public static VehicleSalesPresenter newInstance() {
    return new VehicleSalesPresenter();
  }
}
