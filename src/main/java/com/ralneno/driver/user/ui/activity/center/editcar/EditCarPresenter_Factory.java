/*
 * Produces EditCarPresenter instances through a no-argument constructor followed by four field
 * assignments. The lifecycle provider and context come first through
 * BasePresenter_MembersInjector, then the address and user-center services through
 * EditCarPresenter_MembersInjector's static helpers. Every dependency is pulled from its provider
 * at the moment get runs, not when the factory is created.
 */
package com.ralneno.driver.user.ui.activity.center.editcar;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 修改车辆信息
 */
public final class EditCarPresenter_Factory implements Factory<EditCarPresenter> {
  /**
   * The wildcard lets a lifecycle provider of any event type be supplied.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AddressService> addressServiceProvider;

  /**
   * It supplies a UserCenterService, which ends up in the presenter's userService field.
   */
  private final Provider<UserCenterService> userServiceProvider;

  public EditCarPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<AddressService> addressServiceProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public EditCarPresenter get() {
    EditCarPresenter instance = newInstance();
    // Inherited fields are set before the presenter's own, in the same order as
    // EditCarPresenter_MembersInjector.injectMembers. If a provider throws, the later fields stay
    // unset and no presenter is returned.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    EditCarPresenter_MembersInjector.injectAddressService(instance, addressServiceProvider.get());
    EditCarPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  public static EditCarPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<AddressService> addressServiceProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new EditCarPresenter_Factory(lifecycleProvider, contextProvider, addressServiceProvider, userServiceProvider);
  }

  /**
   * A presenter from this method has none of its four dependencies until injection runs.
   */
  public static EditCarPresenter newInstance() {
    return new EditCarPresenter();
  }
}
