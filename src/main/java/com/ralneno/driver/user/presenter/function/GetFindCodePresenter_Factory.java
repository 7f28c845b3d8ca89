/*
 * Constructs GetFindCodePresenter instances for Dagger and wires them up. get() creates the
 * presenter with its no-argument constructor. It then assigns the lifecycle provider and context
 * via BasePresenter_MembersInjector, and the user service and message service via
 * GetFindCodePresenter_MembersInjector. Every call returns a separate presenter.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.user.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFindCodePresenter_Factory implements Factory<GetFindCodePresenter> {
  /**
   * Providers are stored as given and read only inside get().
   */
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SendMessageService> sendMessageServiceProvider;

  public GetFindCodePresenter_Factory(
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
  public GetFindCodePresenter get() {
    // Starts from a presenter with no injected fields; the four calls below supply them.
    GetFindCodePresenter instance = newInstance();
    // Base fields are set before the subclass services, as in
    // GetFindCodePresenter_MembersInjector.injectMembers.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    GetFindCodePresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    GetFindCodePresenter_MembersInjector
        .injectSendMessageService(instance, sendMessageServiceProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor, same parameters and order.
   */
  public static GetFindCodePresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<SendMessageService> sendMessageServiceProvider) {
    return new GetFindCodePresenter_Factory(
        lifecycleProvider,
        contextProvider,
        userServiceProvider,
        sendMessageServiceProvider);
  }

  /**
   * Plain construction with nothing injected.
   */
  public static GetFindCodePresenter newInstance() {
    return new GetFindCodePresenter();
  }
}
