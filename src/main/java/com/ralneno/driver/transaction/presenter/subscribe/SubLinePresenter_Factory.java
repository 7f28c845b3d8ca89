/*
 * Builds SubLinePresenter objects with all five dependencies set, for use by Dagger. get() creates
 * a bare presenter with the no-argument constructor. It sets the lifecycle provider and the
 * Context through BasePresenter_MembersInjector. It then sets the presenter's AddressService,
 * SubscribeService and CarTypeService fields through the static setters of
 * SubLinePresenter_MembersInjector, which that injector's own injectMembers also uses.
 */
package com.ralneno.driver.transaction.presenter.subscribe;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.transaction.service.subscribe.SubscribeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubLinePresenter_Factory implements Factory<SubLinePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AddressService> addressServiceProvider;
  private final Provider<SubscribeService> subscribeServiceProvider;
  private final Provider<CarTypeService> cartTypeServiceProvider;

  /**
   * The constructor only stores the providers, in the order lifecycle, context, address,
   * subscribe, car type, and resolves none of them.
   */
  public SubLinePresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<AddressService> addressServiceProvider,
      Provider<SubscribeService> subscribeServiceProvider,
      Provider<CarTypeService> cartTypeServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.subscribeServiceProvider = subscribeServiceProvider;
    this.cartTypeServiceProvider = cartTypeServiceProvider;
  }

  @Override
  public SubLinePresenter get() {
    SubLinePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SubLinePresenter_MembersInjector.injectAddressService(instance, addressServiceProvider.get());
    SubLinePresenter_MembersInjector.injectSubscribeService(instance, subscribeServiceProvider.get());
    SubLinePresenter_MembersInjector.injectCartTypeService(instance, cartTypeServiceProvider.get());
    return instance;
  }

  /**
   * Takes the same five providers in the same order as the constructor and only forwards them to
   * it.
   */
  public static SubLinePresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<AddressService> addressServiceProvider,
      Provider<SubscribeService> subscribeServiceProvider,
      Provider<CarTypeService> cartTypeServiceProvider) {
    return new SubLinePresenter_Factory(lifecycleProvider, contextProvider, addressServiceProvider, subscribeServiceProvider, cartTypeServiceProvider);
  }

  /**
   * The presenter returned here has none of its five fields set.
   */
  public static SubLinePresenter newInstance() {
    return new SubLinePresenter();
  }
}
