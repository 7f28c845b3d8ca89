/*
 * Builds InputDriverPresenter objects. get() first creates the presenter with its no-argument
 * constructor and then sets the lifecycle provider and context via BasePresenter_MembersInjector.
 * It finishes with the user center service via InputDriverPresenter_MembersInjector. The three
 * providers are stored at construction and each is read once per get().
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputDriverPresenter_Factory implements Factory<InputDriverPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public InputDriverPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public InputDriverPresenter get() {
    // Every call creates a separate presenter; the factory retains none.
    InputDriverPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // The presenter's own service is set after its base fields, in the same order
    // InputDriverPresenter_MembersInjector.injectMembers uses.
    InputDriverPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor; providers are not queried until get() runs.
   */
  public static InputDriverPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new InputDriverPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Returns a presenter whose injected fields are not yet set by this method.
   */
  public static InputDriverPresenter newInstance() {
    return new InputDriverPresenter();
  }
}
