/*
 * Assigns the dependency fields of a GetFindCodePresenter that was constructed elsewhere.
 * injectMembers takes one value from each of the four providers. It sets the base lifecycle
 * provider and context, then the user service and message service through the static setters
 * below. GetFindCodePresenter_Factory calls those setters too after constructing a presenter,
 * which keeps both paths setting identical fields in one order.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.user.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetFindCodePresenter_MembersInjector
    implements MembersInjector<GetFindCodePresenter> {
  /**
   * Each provider is read once per injectMembers call, never at construction.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SendMessageService> sendMessageServiceProvider;

  public GetFindCodePresenter_MembersInjector(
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
   * Returns the new injector through the MembersInjector interface.
   */
  public static MembersInjector<GetFindCodePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    return new GetFindCodePresenter_MembersInjector(
        lifecycleProvider,
        contextProvider,
        userServiceProvider,
        sendMessageServiceProvider);
  }

  @Override
  public void injectMembers(GetFindCodePresenter instance) {
    // Inherited fields are set before the presenter's own services.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectSendMessageService(instance, sendMessageServiceProvider.get());
  }

  /**
   * Direct field assignment with no null check; userService must not be private on
   * GetFindCodePresenter.
   */
  public static void injectUserService(GetFindCodePresenter instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * Same direct write for sendMessageService, which likewise must stay package-visible.
   */
  public static void injectSendMessageService(
      GetFindCodePresenter instance, SendMessageService sendMessageService) {
    instance.sendMessageService = sendMessageService;
  }
}
