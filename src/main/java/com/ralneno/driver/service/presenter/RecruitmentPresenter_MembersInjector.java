/*
 * Completes an existing RecruitmentPresenter by writing four fields from providers captured at
 * construction. The lifecycle provider and Context go through BasePresenter_MembersInjector, then
 * AddressService and ServiceCenterService go through this class's two static helpers.
 * RecruitmentPresenter_Factory calls those same helpers after newInstance, so the factory path and
 * the injection path assign the fields in the same order and the same way.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecruitmentPresenter_MembersInjector implements MembersInjector<RecruitmentPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public RecruitmentPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RecruitmentPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new RecruitmentPresenter_MembersInjector(lifecycleProvider, contextProvider, addressServiceProvider, serviceProvider);
  }

  @Override
  public void injectMembers(RecruitmentPresenter instance) {
    // Base fields first, then address service, then service; each provider's get() runs once per
    // call, here rather than at construction.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectAddressService(instance, addressServiceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Direct field writes, so addressService and service must stay reachable from this package.
   */
  public static void injectAddressService(
      RecruitmentPresenter instance, AddressService addressService) {
    instance.addressService = addressService;
  }

  /**
   * Kept separate from injectAddressService so either field can be assigned on its own.
   */
  public static void injectService(
      RecruitmentPresenter instance, ServiceCenterService service) {
    instance.service = service;
  }
}
