/*
 * Fills the five injectable fields of a CartDetailPresenter that already exists. injectMembers
 * sets the base-class lifecycle provider and context through BasePresenter_MembersInjector. It
 * then assigns userService, cartTypeService and uploadService directly. Each of the three static
 * inject methods sets one of those fields, which lets CartDetailPresenter_Factory fill a freshly
 * built presenter without an injector instance.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.UploadService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartDetailPresenter_MembersInjector implements MembersInjector<CartDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;

  /**
   * Supplies UserCenterService, which is stored in the presenter's userService field.
   */
  private final Provider<UserCenterService> userServiceProvider;
  private final Provider<CarTypeService> cartTypeServiceProvider;
  private final Provider<UploadService> uploadServiceProvider;

  public CartDetailPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<CarTypeService> cartTypeServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.cartTypeServiceProvider = cartTypeServiceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  /**
   * Callers receive the injector through the MembersInjector interface only.
   */
  public static MembersInjector<CartDetailPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<CarTypeService> cartTypeServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    return new CartDetailPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider, cartTypeServiceProvider, uploadServiceProvider);
  }

  @Override
  public void injectMembers(CartDetailPresenter instance) {
    // Runs the base-class injection before this class's three fields, matching the factory's
    // order.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // These direct assignments require userService, cartTypeService and uploadService to be
    // visible within this package.
    instance.userService = userServiceProvider.get();
    instance.cartTypeService = cartTypeServiceProvider.get();
    instance.uploadService = uploadServiceProvider.get();
  }

  /**
   * Sets only userService, leaving the other fields as they are.
   */
  public static void injectUserService(CartDetailPresenter instance, UserCenterService userService) {
    instance.userService = userService;
  }

  /**
   * Overwrites cartTypeService with the given CarTypeService, with no null check.
   */
  public static void injectCartTypeService(CartDetailPresenter instance, CarTypeService cartTypeService) {
    instance.cartTypeService = cartTypeService;
  }

  /**
   * Overwrites uploadService without checking for null.
   */
  public static void injectUploadService(CartDetailPresenter instance, UploadService uploadService) {
    instance.uploadService = uploadService;
  }
}
