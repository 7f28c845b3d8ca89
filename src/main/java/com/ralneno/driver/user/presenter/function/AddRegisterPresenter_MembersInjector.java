/*
 * Injects dependencies into an AddRegisterPresenter that already exists. injectMembers reads the
 * three providers once each. It sets the base lifecycle provider and context, then the user
 * service through the static injectUserService. AddRegisterPresenter_Factory calls that same
 * static method after it builds a presenter.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddRegisterPresenter_MembersInjector
    implements MembersInjector<AddRegisterPresenter> {
  /**
   * Kept as providers, so values are looked up only when injectMembers runs.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  public AddRegisterPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface.
   */
  public static MembersInjector<AddRegisterPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new AddRegisterPresenter_MembersInjector(
        lifecycleProvider,
        contextProvider,
        userServiceProvider);
  }

  @Override
  public void injectMembers(AddRegisterPresenter instance) {
    // Base presenter fields are assigned before the subclass field.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Direct field write with no null check; userService must be non-private on AddRegisterPresenter
   * for this package-level access to compile.
   */
  public static void injectUserService(AddRegisterPresenter instance, UserService userService) {
    instance.userService = userService;
  }
}
