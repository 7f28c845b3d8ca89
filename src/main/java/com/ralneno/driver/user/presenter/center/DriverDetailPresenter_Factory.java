/*
 * Builds DriverDetailPresenter objects on request. get() calls the no-argument constructor and
 * then fills four fields. The lifecycle provider and context go in through
 * BasePresenter_MembersInjector, and the user center and upload services go in through the static
 * setters of DriverDetailPresenter_MembersInjector. The four Provider fields are set once in the
 * constructor and each is queried once per get() call, in a fixed order.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.UploadService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverDetailPresenter_Factory implements Factory<DriverDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  private final Provider<UploadService> uploadServiceProvider;

  public DriverDetailPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public DriverDetailPresenter get() {
    // A new presenter is built on every call, and the factory keeps no reference to it.
    DriverDetailPresenter instance = newInstance();
    // Base-class fields are set before the subclass services, the same order that
    // DriverDetailPresenter_MembersInjector.injectMembers uses.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Delegates to the injector's static setters instead of assigning the fields itself, so both
    // ways of building a presenter write the fields identically.
    DriverDetailPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    DriverDetailPresenter_MembersInjector.injectUploadService(instance, uploadServiceProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor; the providers are only stored here and are not asked for values
   * until get() runs.
   */
  public static DriverDetailPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    return new DriverDetailPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider, uploadServiceProvider);
  }

  /**
   * Constructs the presenter without setting any injected field; callers must fill the fields
   * afterwards themselves.
   */
  public static DriverDetailPresenter newInstance() {
    return new DriverDetailPresenter();
  }
}
