/*
 * Sets the injected fields on an existing FeedbackPresenter. injectMembers reads the lifecycle,
 * context and user center service providers once each, in that order. It hands the first two to
 * BasePresenter_MembersInjector and writes the third through injectUserService.
 * FeedbackPresenter_Factory calls the same static setter after constructing a presenter, so both
 * paths agree.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public FeedbackPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<FeedbackPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new FeedbackPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    // Base fields are filled first; a null instance fails no later than the injectUserService call
    // below.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Assigns the field directly without checks; a null service is stored as is, and a second call
   * replaces the first value.
   */
  public static void injectUserService(FeedbackPresenter instance,
      UserCenterService userService) {
    instance.userService = userService;
  }
}
