/*
 * Builds a ready SteamWashTankPresenter each time get is called. It creates a new object with the
 * no-argument constructor, then fills four injected fields from the stored providers. The
 * lifecycle provider and the context are written through BasePresenter_MembersInjector. The
 * address and service-center fields are written through the static helpers of
 * SteamWashTankPresenter_MembersInjector, so that class and this factory must stay in step. create
 * wires the four providers into a new factory.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SteamWashTankPresenter_Factory implements Factory<SteamWashTankPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public SteamWashTankPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<AddressService> addressServiceProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SteamWashTankPresenter get() {
    // newInstance runs new every time, so separate get calls return separate presenters.
    SteamWashTankPresenter instance = newInstance();
    // Base fields come first, then subclass fields, the same order the members injector uses. If
    // any provider throws, the exception leaves get and the partly filled presenter is never
    // returned.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SteamWashTankPresenter_MembersInjector.injectAddressService(instance, addressServiceProvider.get());
    SteamWashTankPresenter_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static SteamWashTankPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new SteamWashTankPresenter_Factory(lifecycleProvider, contextProvider, addressServiceProvider, serviceProvider);
  }

  /**
   * Static, so the presenter can be constructed without a factory. The object it returns has none
   * of its injected fields set.
   */
  public static SteamWashTankPresenter newInstance() {
    return new SteamWashTankPresenter();
  }
}
