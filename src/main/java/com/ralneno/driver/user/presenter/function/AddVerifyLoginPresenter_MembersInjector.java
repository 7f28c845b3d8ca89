/*
 * Completes an AddVerifyLoginPresenter built elsewhere by assigning its dependency fields.
 * injectMembers pulls one value from each of the four providers. It sets the inherited lifecycle
 * provider and context first, then the user service and message service via the static setters
 * here. AddVerifyLoginPresenter_Factory calls the same static setters right after construction, so
 * a presenter ends up with the same fields set whichever path fills it.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.user.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddVerifyLoginPresenter_MembersInjector
    implements MembersInjector<AddVerifyLoginPresenter> {
  /**
   * Unresolved providers; values are fetched per injectMembers call.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SendMessageService> sendMessageServiceProvider;

  public AddVerifyLoginPresenter_MembersInjector(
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
   * Builds the injector and returns it as the MembersInjector interface.
   */
  public static MembersInjector<AddVerifyLoginPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    return new AddVerifyLoginPresenter_MembersInjector(
        lifecycleProvider,
        contextProvider,
        userServiceProvider,
        sendMessageServiceProvider);
  }

  @Override
  public void injectMembers(AddVerifyLoginPresenter instance) {
    // Inherited fields are set ahead of the subclass's services.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectSendMessageService(instance, sendMessageServiceProvider.get());
  }

  /**
   * Assigns userService directly, with null passed through unchecked; the field must remain
   * reachable from this package.
   */
  public static void injectUserService(
      AddVerifyLoginPresenter instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * Same direct assignment for sendMessageService under the same visibility rule.
   */
  public static void injectSendMessageService(
      AddVerifyLoginPresenter instance, SendMessageService sendMessageService) {
    instance.sendMessageService = sendMessageService;
  }
}
