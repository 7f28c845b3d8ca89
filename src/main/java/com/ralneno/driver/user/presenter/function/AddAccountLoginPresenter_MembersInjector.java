/*
 * Sets the injected fields on an AddAccountLoginPresenter that was created elsewhere.
 * injectMembers reads each of the four providers once. It assigns the lifecycle provider and
 * context through BasePresenter_MembersInjector, then the user service and message service with
 * this class's static methods. AddAccountLoginPresenter_Factory reuses those static methods after
 * constructing a presenter, so both paths set the same fields in the same order.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.user.service.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAccountLoginPresenter_MembersInjector
    implements MembersInjector<AddAccountLoginPresenter> {
  /**
   * Held as providers so that the values are fetched at injection time, not when the injector is
   * built.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SendMessageService> sendMessageServiceProvider;

  public AddAccountLoginPresenter_MembersInjector(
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
   * Wraps the constructor and exposes the result only as a MembersInjector.
   */
  public static MembersInjector<AddAccountLoginPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    return new AddAccountLoginPresenter_MembersInjector(
        lifecycleProvider,
        contextProvider,
        userServiceProvider,
        sendMessageServiceProvider);
  }

  @Override
  public void injectMembers(AddAccountLoginPresenter instance) {
    // Inherited fields go first, then the subclass fields below.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectSendMessageService(instance, sendMessageServiceProvider.get());
  }

  /**
   * Writes straight into the presenter's userService field and passes through null as given; the
   * field has to stay non-private for this class in the same package to reach it.
   */
  public static void injectUserService(
      AddAccountLoginPresenter instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * Same direct write for sendMessageService, with the same visibility need.
   */
  public static void injectSendMessageService(
      AddAccountLoginPresenter instance, SendMessageService sendMessageService) {
    instance.sendMessageService = sendMessageService;
  }
}
