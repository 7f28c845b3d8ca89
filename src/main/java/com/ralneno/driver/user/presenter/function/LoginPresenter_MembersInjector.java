/*
 * Fills the dependency fields of a LoginPresenter that has already been constructed. The
 * constructor keeps four javax.inject Providers, and injectMembers asks each one for a value and
 * writes it into the presenter. The base-class fields (lifecycle provider and context) go in first
 * through BasePresenter_MembersInjector, then userService and sendMessageService. The public
 * static setters let other code, such as a factory that builds the presenter itself, write one
 * field without holding an injector.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.user.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  /**
   * None of these providers is called in the constructor. Each is asked for a value on every
   * injectMembers call, so whether presenters share an object depends on how that provider was
   * bound.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SendMessageService> sendMessageServiceProvider;

  public LoginPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.sendMessageServiceProvider = sendMessageServiceProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    return new LoginPresenter_MembersInjector(
        lifecycleProvider, contextProvider, userServiceProvider, sendMessageServiceProvider);
  }

  /**
   * Values are taken from the providers in the order listed, so a provider that fails stops
   * injection partway and leaves the later fields unset.
   */
  @Override
  public void injectMembers(LoginPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectSendMessageService(instance, sendMessageServiceProvider.get());
  }

  /**
   * The setter assigns the field directly and does not check for null, so userService must be
   * visible from this package.
   */
  public static void injectUserService(LoginPresenter instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * This works the same way as injectUserService and is kept separate so that a factory can set
   * sendMessageService on its own.
   */
  public static void injectSendMessageService(
      LoginPresenter instance, SendMessageService sendMessageService) {
    instance.sendMessageService = sendMessageService;
  }
}
