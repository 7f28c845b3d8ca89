/*
 * Creates AddRegisterPresenter instances for Dagger. get() constructs a presenter, then sets the
 * lifecycle provider and context through BasePresenter_MembersInjector and the user service
 * through AddRegisterPresenter_MembersInjector. This presenter takes three dependencies and has no
 * message service.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddRegisterPresenter_Factory implements Factory<AddRegisterPresenter> {
  /**
   * Providers are resolved only inside get(), once per call.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public AddRegisterPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public AddRegisterPresenter get() {
    // The new presenter has none of the three injected fields set until the calls below run.
    AddRegisterPresenter instance = newInstance();
    // Base fields are set before userService, matching
    // AddRegisterPresenter_MembersInjector.injectMembers.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    AddRegisterPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  public static AddRegisterPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    // Static counterpart of the constructor with identical argument order.
    return new AddRegisterPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
  }

  /**
   * Returns an uninjected presenter.
   */
  public static AddRegisterPresenter newInstance() {
    return new AddRegisterPresenter();
  }
}
