/*
 * Builds UpdatePassPresenter objects for Dagger. Each call to get() constructs a new presenter
 * with its no-argument constructor and then fills its fields from the four providers held here.
 * The lifecycle provider and context are set through BasePresenter_MembersInjector, and the
 * user-center and message services through UpdatePassPresenter_MembersInjector's static setters.
 * Both groups go in the same order that injector's injectMembers uses.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePassPresenter_Factory
    implements Factory<UpdatePassPresenter> {
  /**
   * Providers are held rather than resolved values, so each dependency is fetched anew on every
   * get() call and not once when the factory is built.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  private final Provider<SendMessageService> sendMessageServiceProvider;

  public UpdatePassPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.sendMessageServiceProvider = sendMessageServiceProvider;
  }

  @Override
  public UpdatePassPresenter get() {
    // The presenter comes back with none of its injected fields set, so all four inject calls
    // below must run before it is handed out.
    UpdatePassPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UpdatePassPresenter_MembersInjector
        .injectUserService(instance, userServiceProvider.get());
    UpdatePassPresenter_MembersInjector
        .injectSendMessageService(instance, sendMessageServiceProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor, but as a static entry point for code that wires the
   * dependency graph.
   */
  public static UpdatePassPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    return new UpdatePassPresenter_Factory(
        lifecycleProvider,
        contextProvider,
        userServiceProvider,
        sendMessageServiceProvider);
  }

  public static UpdatePassPresenter newInstance() {
    return new UpdatePassPresenter();
  }
}
