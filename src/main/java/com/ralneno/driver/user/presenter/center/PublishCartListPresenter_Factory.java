/*
 * Builds PublishCartListPresenter objects. get() creates the presenter with its no-argument
 * constructor, then sets the lifecycle provider and context via BasePresenter_MembersInjector and
 * the user center service via PublishCartListPresenter_MembersInjector. The three stored providers
 * are each read once per get(), and every call returns a different presenter.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishCartListPresenter_Factory implements Factory<PublishCartListPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public PublishCartListPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public PublishCartListPresenter get() {
    // A fresh presenter per call; this factory caches nothing.
    PublishCartListPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The user center service is set after the base fields, so the presenter's own dependency is
    // written last.
    PublishCartListPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor; none of the providers are asked for values until get() is
   * called.
   */
  public static PublishCartListPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new PublishCartListPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Returns a presenter without any injected field set; callers must inject the fields themselves
   * afterwards.
   */
  public static PublishCartListPresenter newInstance() {
    return new PublishCartListPresenter();
  }
}
