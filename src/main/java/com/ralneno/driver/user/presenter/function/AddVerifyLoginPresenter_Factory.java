/*
 * Supplies new AddVerifyLoginPresenter objects to Dagger. Each get() runs the no-argument
 * constructor, then takes one value from each of the four providers. The lifecycle provider and
 * context are set through BasePresenter_MembersInjector, and the user and message services through
 * AddVerifyLoginPresenter_MembersInjector's static setters.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddVerifyLoginPresenter_Factory
    implements Factory<AddVerifyLoginPresenter> {
  /**
   * None of these providers is queried until get() runs, and each is queried again on every call.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SendMessageService> sendMessageServiceProvider;

  public AddVerifyLoginPresenter_Factory(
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
  public AddVerifyLoginPresenter get() {
    // The bare presenter from newInstance has no injected fields; all four inject steps must
    // follow.
    AddVerifyLoginPresenter instance = newInstance();
    // Base fields first, subclass services after, the same sequence as
    // AddVerifyLoginPresenter_MembersInjector.injectMembers.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    AddVerifyLoginPresenter_MembersInjector
        .injectUserService(instance, userServiceProvider.get());
    AddVerifyLoginPresenter_MembersInjector
        .injectSendMessageService(instance, sendMessageServiceProvider.get());
    return instance;
  }

  /**
   * Same result as calling the constructor with these providers.
   */
  public static AddVerifyLoginPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    return new AddVerifyLoginPresenter_Factory(
        lifecycleProvider,
        contextProvider,
        userServiceProvider,
        sendMessageServiceProvider);
  }

  /**
   * Constructs the presenter without any injection.
   */
  public static AddVerifyLoginPresenter newInstance() {
    return new AddVerifyLoginPresenter();
  }
}
