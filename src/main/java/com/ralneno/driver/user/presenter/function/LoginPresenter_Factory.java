/*
 * Creates LoginPresenter objects for Dagger. get() constructs a new presenter and then sets four
 * fields from the stored providers. The lifecycle provider and context are set through
 * BasePresenter_MembersInjector, and the user and message services through
 * LoginPresenter_MembersInjector's static setters.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Providers are kept unresolved, so each get() fetches fresh values from them.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SendMessageService> sendMessageServiceProvider;

  public LoginPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.sendMessageServiceProvider = sendMessageServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    // The presenter starts with no injected fields; all four assignments below are needed before
    // it is returned.
    LoginPresenter instance = newInstance();
    // Base fields are assigned before the subclass services.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    LoginPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    LoginPresenter_MembersInjector.injectSendMessageService(instance, sendMessageServiceProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor, offered as a static entry point.
   */
  public static LoginPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    return new LoginPresenter_Factory(
        lifecycleProvider,
        contextProvider,
        userServiceProvider,
        sendMessageServiceProvider);
  }

  /**
   * Returns a LoginPresenter with nothing injected; callers using it directly must set the fields
   * themselves.
   */
  public static LoginPresenter newInstance() {
    return new LoginPresenter();
  }
}
