/*
 * Builds a fully wired UserInfoPresenter on demand. get constructs it with no arguments, sets the
 * base-presenter lifecycle provider and context, and then sets its single service field from
 * serviceProvider. The field writes go through the static setters of BasePresenter_MembersInjector
 * and UserInfoPresenter_MembersInjector.
 */
package com.ralneno.driver.transaction.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.UserInfoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  /**
   * Feeds the presenter's field named service, which has the type UserInfoService.
   */
  private final Provider<UserInfoService> serviceProvider;

  public UserInfoPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserInfoPresenter get() {
    UserInfoPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    // Runs after the base fields, in the same order
    // UserInfoPresenter_MembersInjector.injectMembers uses.
    UserInfoPresenter_MembersInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static UserInfoPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoService> serviceProvider) {
    return new UserInfoPresenter_Factory(lifecycleProvider, contextProvider, serviceProvider);
  }

  /**
   * Returns a presenter with no injected fields; callers using it directly must inject it before
   * use.
   */
  public static UserInfoPresenter newInstance() {
    return new UserInfoPresenter();
  }
}
