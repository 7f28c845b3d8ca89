/*
 * Fills the dependency fields of a DriverDetailPresenter that already exists instead of creating
 * one. injectMembers takes one value from each of the four stored providers and assigns them in
 * this order: lifecycle provider, context, user center service, upload service. The first two go
 * through BasePresenter_MembersInjector. The static setters injectUserService and
 * injectUploadService are also called by DriverDetailPresenter_Factory.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.UploadService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverDetailPresenter_MembersInjector implements MembersInjector<DriverDetailPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  private final Provider<UploadService> uploadServiceProvider;

  public DriverDetailPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  public static MembersInjector<DriverDetailPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<UploadService> uploadServiceProvider) {
    return new DriverDetailPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider, uploadServiceProvider);
  }

  @Override
  public void injectMembers(DriverDetailPresenter instance) {
    // A null instance fails at the latest in injectUserService, which writes a field on it.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectUploadService(instance, uploadServiceProvider.get());
  }

  /**
   * Writes the field directly, so userService in DriverDetailPresenter cannot be private; a null
   * service is stored as given, with no check.
   */
  public static void injectUserService(DriverDetailPresenter instance,
      UserCenterService userService) {
    instance.userService = userService;
  }

  /**
   * Same direct assignment as injectUserService; calling it again replaces the earlier upload
   * service.
   */
  public static void injectUploadService(DriverDetailPresenter instance,
      UploadService uploadService) {
    instance.uploadService = uploadService;
  }
}
