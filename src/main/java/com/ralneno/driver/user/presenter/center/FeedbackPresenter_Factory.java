/*
 * Produces FeedbackPresenter objects. get() creates a bare presenter, sets its lifecycle provider
 * and context via BasePresenter_MembersInjector, and then sets its user center service via
 * FeedbackPresenter_MembersInjector. The three providers are fixed when the factory is built and
 * are each read once per get().
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public FeedbackPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // A new presenter per call; the factory holds no instance between calls.
    FeedbackPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Comes after the base fields, so the presenter's own service is set last, the same as in
    // FeedbackPresenter_MembersInjector.injectMembers.
    FeedbackPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  /**
   * Static alternative to the constructor; no provider is read until get() is called.
   */
  public static FeedbackPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new FeedbackPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Returns a presenter with none of its injected fields set.
   */
  public static FeedbackPresenter newInstance() {
    return new FeedbackPresenter();
  }
}
