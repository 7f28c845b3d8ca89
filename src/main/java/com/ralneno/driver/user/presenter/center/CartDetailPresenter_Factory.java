/*
 * Builds a CartDetailPresenter with its no-argument constructor and fills five fields from
 * providers. Lifecycle and context are set through BasePresenter_MembersInjector. The user-center,
 * car-type and upload services are set through CartDetailPresenter_MembersInjector's static
 * methods. Each get() queries every provider once, in the same order injectMembers uses, and
 * returns a new presenter.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.UploadService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartDetailPresenter_Factory implements Factory<CartDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;

  /**
   * The name says userService, but this provider supplies a UserCenterService, and it lands in the
   * presenter's userService field.
   */
  private final Provider<UserCenterService> userServiceProvider;
  /**
   * Supplies a CarTypeService, which goes into the presenter field cartTypeService.
   */
  private final Provider<CarTypeService> cartTypeServiceProvider;
  private final Provider<UploadService> uploadServiceProvider;

  public CartDetailPresenter_Factory(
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

  @Override
  public CartDetailPresenter get() {
    // All five values are assigned after construction, so the constructor body sees none of them.
    CartDetailPresenter instance = new CartDetailPresenter();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The three service fields are set after the base-class pair, in the order user center, car
    // type, upload.
    CartDetailPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    CartDetailPresenter_MembersInjector.injectCartTypeService(instance, cartTypeServiceProvider.get());
    CartDetailPresenter_MembersInjector.injectUploadService(instance, uploadServiceProvider.get());
    return instance;
  }

  public static CartDetailPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<CarTypeService> cartTypeServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    return new CartDetailPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider, cartTypeServiceProvider, uploadServiceProvider);
  }

  /**
   * Returns a presenter whose five injected fields are still unset.
   */
  public static CartDetailPresenter newInstance() {
    return new CartDetailPresenter();
  }
}
