/*
 * Fills the injectable fields of an AddAccountPresenter that already exists. injectMembers assigns
 * the lifecycle provider and context through BasePresenter_MembersInjector, then writes a
 * UserCenterService into userService. The static injectUserService sets only that last field,
 * which lets AddAccountPresenter_Factory reuse it.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAccountPresenter_MembersInjector implements MembersInjector<AddAccountPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  public AddAccountPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Exposes the injector only through the MembersInjector interface.
   */
  public static MembersInjector<AddAccountPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider) {
    return new AddAccountPresenter_MembersInjector(
        lifecycleProvider, contextProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(AddAccountPresenter instance) {
    // Base-class fields are filled first, matching the order in AddAccountPresenter_Factory.get.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Assigned directly, so the userService field must be reachable from this package.
    instance.userService = userServiceProvider.get();
  }

  /**
   * Replaces whatever userService held, with no null check.
   */
  public static void injectUserService(AddAccountPresenter instance, UserCenterService userService) {
    instance.userService = userService;
  }
}
