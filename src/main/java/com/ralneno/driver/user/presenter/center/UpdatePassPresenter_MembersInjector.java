/*
 * Fills the dependency fields of an UpdatePassPresenter that already exists, instead of creating
 * one. injectMembers takes one value from each of the four providers. It sets the base presenter's
 * lifecycle provider and context first, then the user-center service and the message service. The
 * last two go through this class's static setters, which UpdatePassPresenter_Factory also calls
 * after it constructs a presenter.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePassPresenter_MembersInjector
    implements MembersInjector<UpdatePassPresenter> {
  /**
   * Each provider's get() runs once per injectMembers call, so a presenter injected twice holds
   * whatever the providers return on the second call.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  private final Provider<SendMessageService> sendMessageServiceProvider;

  public UpdatePassPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.sendMessageServiceProvider = sendMessageServiceProvider;
  }

  /**
   * Returns the injector typed as Dagger's MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<UpdatePassPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    return new UpdatePassPresenter_MembersInjector(
        lifecycleProvider,
        contextProvider,
        userServiceProvider,
        sendMessageServiceProvider);
  }

  @Override
  public void injectMembers(UpdatePassPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectSendMessageService(instance, sendMessageServiceProvider.get());
  }

  /**
   * Assigns the field directly and with no null check, so userService on UpdatePassPresenter must
   * stay visible within this package; making it private would stop this line compiling.
   */
  public static void injectUserService(
      UpdatePassPresenter instance, UserCenterService userService) {
    instance.userService = userService;
  }

  /**
   * Same direct assignment as injectUserService, so sendMessageService must also stay non-private.
   */
  public static void injectSendMessageService(
      UpdatePassPresenter instance, SendMessageService sendMessageService) {
    instance.sendMessageService = sendMessageService;
  }
}
