/*
 * Produces AddAccountLoginPresenter instances on demand for Dagger. get() calls the no-argument
 * constructor, then pulls one value from each stored provider. It sets the lifecycle provider and
 * context through BasePresenter_MembersInjector, and the user service and message service through
 * AddAccountLoginPresenter_MembersInjector. Each get() yields a separate presenter object.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAccountLoginPresenter_Factory
    implements Factory<AddAccountLoginPresenter> {
  /**
   * The four providers are stored unresolved; nothing is fetched until get() is called.
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SendMessageService> sendMessageServiceProvider;

  public AddAccountLoginPresenter_Factory(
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
  public AddAccountLoginPresenter get() {
    // newInstance sets none of the injected fields, so the steps below are what make the presenter
    // usable; dropping one leaves that field unassigned.
    AddAccountLoginPresenter instance = newInstance();
    // Base-class fields are set before the subclass's own services, the same order
    // AddAccountLoginPresenter_MembersInjector.injectMembers follows.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    AddAccountLoginPresenter_MembersInjector
        .injectUserService(instance, userServiceProvider.get());
    AddAccountLoginPresenter_MembersInjector
        .injectSendMessageService(instance, sendMessageServiceProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static AddAccountLoginPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    return new AddAccountLoginPresenter_Factory(
        lifecycleProvider,
        contextProvider,
        userServiceProvider,
        sendMessageServiceProvider);
  }

  /**
   * Returns a bare presenter; callers that use this directly must inject the fields themselves.
   */
  public static AddAccountLoginPresenter newInstance() {
    return new AddAccountLoginPresenter();
  }
}
