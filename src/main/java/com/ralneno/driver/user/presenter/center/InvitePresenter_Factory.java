/*
 * Supplies InvitePresenter objects. get() constructs a bare presenter and sets the lifecycle
 * provider and context through BasePresenter_MembersInjector. It then sets the user center service
 * and the share service through InvitePresenter_MembersInjector. Four providers are held from
 * construction, and each is queried exactly once per get() call, in declaration order.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.ShareService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitePresenter_Factory implements Factory<InvitePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  private final Provider<ShareService> shareServiceProvider;

  public InvitePresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<ShareService> shareServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.shareServiceProvider = shareServiceProvider;
  }

  @Override
  public InvitePresenter get() {
    // A new presenter on every call; the factory keeps no instance.
    InvitePresenter instance = newInstance();
    // Base fields go in before the two presenter services, in the same order as
    // InvitePresenter_MembersInjector.injectMembers.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    InvitePresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    // The share service is injected last; reordering these calls also changes the order in which
    // the providers are asked for values.
    InvitePresenter_MembersInjector.injectShareService(instance, shareServiceProvider.get());
    return instance;
  }

  /**
   * Same as the constructor; the providers are held but none is called until get().
   */
  public static InvitePresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<ShareService> shareServiceProvider) {
    return new InvitePresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider, shareServiceProvider);
  }

  /**
   * Constructs the presenter without assigning the user center or share service or any base field.
   */
  public static InvitePresenter newInstance() {
    return new InvitePresenter();
  }
}
