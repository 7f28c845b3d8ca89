/*
 * Creates VerifyLoginPresenter instances with four dependencies set. get() constructs a presenter
 * through newInstance(), then injects the lifecycle provider and context through
 * BasePresenter_MembersInjector. It then sets userService and sendMessageService through
 * VerifyLoginPresenter_MembersInjector's static setters. These are the same two services that
 * LoginPresenter_MembersInjector sets on LoginPresenter. The factory keeps no reference to the
 * presenters it creates, and every get() returns a separate instance.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyLoginPresenter_Factory implements Factory<VerifyLoginPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * This provider is read only inside get(), once for each presenter that is built.
   */
  private final Provider<SendMessageService> sendMessageServiceProvider;

  public VerifyLoginPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.sendMessageServiceProvider = sendMessageServiceProvider;
  }

  /**
   * The sendMessageService write comes last, so it happens only if the three earlier providers
   * returned without throwing.
   */
  @Override
  public VerifyLoginPresenter get() {
    VerifyLoginPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    VerifyLoginPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    VerifyLoginPresenter_MembersInjector.injectSendMessageService(
        instance, sendMessageServiceProvider.get());
    return instance;
  }

  /**
   * The static create method only passes its arguments to the constructor, so no dependency is
   * resolved until get().
   */
  public static VerifyLoginPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    return new VerifyLoginPresenter_Factory(
        lifecycleProvider, contextProvider, userServiceProvider, sendMessageServiceProvider);
  }

  /**
   * The returned presenter has none of its four injected fields set.
   */
  public static VerifyLoginPresenter newInstance() {
    return new VerifyLoginPresenter();
  }
}
