/*
 * Fills the four dependency fields of an already built EditCarPresenter. The lifecycle provider
 * and context belong to the base presenter and are set through BasePresenter_MembersInjector,
 * while addressService and userService are set by the static helpers here.
 * EditCarPresenter_Factory.get calls those helpers directly, so both paths assign the same fields
 * in the same order.
 */
package com.ralneno.driver.user.ui.activity.center.editcar;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditCarPresenter_MembersInjector implements MembersInjector<EditCarPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public EditCarPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider, Provider<AddressService> addressServiceProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers get only injectMembers.
   */
  public static MembersInjector<EditCarPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new EditCarPresenter_MembersInjector(lifecycleProvider, contextProvider, addressServiceProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(EditCarPresenter instance) {
    // The base presenter's fields go first, and each provider is read once per call. A provider
    // that throws stops the sequence, leaving the remaining fields unassigned.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectAddressService(instance, addressServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Direct field write, so addressService must be reachable from this package. A null argument is
   * stored unchanged.
   */
  public static void injectAddressService(EditCarPresenter instance,
      AddressService addressService) {
    instance.addressService = addressService;
  }

  /**
   * The service is stored under the field name userService. Like the other helper, it overwrites
   * any earlier value without checking it.
   */
  public static void injectUserService(EditCarPresenter instance, UserCenterService userService) {
    instance.userService = userService;
  }
}
