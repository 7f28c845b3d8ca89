/*
 * Injects four dependencies into an already-constructed VerifyLoginPresenter. The constructor
 * stores Providers for the lifecycle provider, context, UserService and SendMessageService.
 * injectMembers asks each one for a value and writes it into the presenter, base-class fields
 * first. The two public static setters are also called by VerifyLoginPresenter_Factory, so a
 * presenter built by the factory and one injected here end up with the same fields set.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.user.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyLoginPresenter_MembersInjector
    implements MembersInjector<VerifyLoginPresenter> {
  /**
   * These references are final and set once in the constructor, so one injector always pulls from
   * the same four providers.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SendMessageService> sendMessageServiceProvider;

  public VerifyLoginPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.sendMessageServiceProvider = sendMessageServiceProvider;
  }

  public static MembersInjector<VerifyLoginPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    return new VerifyLoginPresenter_MembersInjector(
        lifecycleProvider, contextProvider, userServiceProvider, sendMessageServiceProvider);
  }

  /**
   * The calls run in a fixed order, and a provider that throws leaves every later field untouched.
   */
  @Override
  public void injectMembers(VerifyLoginPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectSendMessageService(instance, sendMessageServiceProvider.get());
  }

  /**
   * The value is assigned with no null check, which means userService must not be private.
   */
  public static void injectUserService(VerifyLoginPresenter instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * This follows the same rules as injectUserService: a direct field write that stores whatever
   * the caller passes, null included.
   */
  public static void injectSendMessageService(
      VerifyLoginPresenter instance, SendMessageService sendMessageService) {
    instance.sendMessageService = sendMessageService;
  }
}
