/*
 * Injects four dependencies into an InvitePresenter created elsewhere. injectMembers reads each
 * stored provider once, in the order lifecycle provider, context, user center service, share
 * service. It sets the first two via BasePresenter_MembersInjector and the other two via this
 * class's static setters. InvitePresenter_Factory calls those same setters after construction.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.ShareService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitePresenter_MembersInjector implements MembersInjector<InvitePresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserCenterService> userServiceProvider;

  private final Provider<ShareService> shareServiceProvider;

  public InvitePresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<ShareService> shareServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.shareServiceProvider = shareServiceProvider;
  }

  public static MembersInjector<InvitePresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserCenterService> userServiceProvider,
      Provider<ShareService> shareServiceProvider) {
    return new InvitePresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider, shareServiceProvider);
  }

  @Override
  public void injectMembers(InvitePresenter instance) {
    // A null instance fails no later than injectUserService, which writes a field on it.
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectShareService(instance, shareServiceProvider.get());
  }

  /**
   * Direct assignment, so userService on InvitePresenter cannot be private; the value is stored
   * unchecked.
   */
  public static void injectUserService(InvitePresenter instance, UserCenterService userService) {
    instance.userService = userService;
  }

  /**
   * Same pattern as injectUserService; a repeated call replaces the earlier share service.
   */
  public static void injectShareService(InvitePresenter instance, ShareService shareService) {
    instance.shareService = shareService;
  }
}
