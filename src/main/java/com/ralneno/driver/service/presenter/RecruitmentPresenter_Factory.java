/*
 * Builds RecruitmentPresenter instances that need four dependencies: get() constructs one through
 * newInstance and sets its lifecycle provider and Context with BasePresenter_MembersInjector. It
 * then sets its AddressService and ServiceCenterService with the static helpers of
 * RecruitmentPresenter_MembersInjector. It is the only factory in this package that draws on
 * AddressService, which comes from a different package than ServiceCenterService.
 */
package com.ralneno.driver.service.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.service.service.ServiceCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecruitmentPresenter_Factory implements Factory<RecruitmentPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<ServiceCenterService> serviceProvider;

  public RecruitmentPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<ServiceCenterService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RecruitmentPresenter get() {
    // Fields are assigned after construction, so the constructor cannot use either service.
    RecruitmentPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Address service is set before the service-center field, matching the order in
    // RecruitmentPresenter_MembersInjector.injectMembers; each provider is read once per get().
    RecruitmentPresenter_MembersInjector.injectAddressService(instance, addressServiceProvider.get());
    RecruitmentPresenter_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static RecruitmentPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<ServiceCenterService> serviceProvider) {
    return new RecruitmentPresenter_Factory(lifecycleProvider, contextProvider, addressServiceProvider, serviceProvider);
  }

  /**
   * Returns a presenter with none of its four injected fields set.
   */
  public static RecruitmentPresenter newInstance() {
    return new RecruitmentPresenter();
  }
}
