/*
 * Injects dependencies into a UserInfoPresenter that already exists, for when it was constructed
 * somewhere other than UserInfoPresenter_Factory. injectMembers reads one value from each of the
 * three providers and sets the base-presenter lifecycle provider and context before the service
 * field. The static injectService setter is shared with the factory, so both paths write the field
 * the same way.
 */
package com.ralneno.driver.transaction.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.UserInfoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoPresenter_MembersInjector
    implements MembersInjector<UserInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<UserInfoService> serviceProvider;

  public UserInfoPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoService> serviceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<UserInfoPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoService> serviceProvider) {
    return new UserInfoPresenter_MembersInjector(lifecycleProvider, contextProvider, serviceProvider);
  }

  /**
   * A repeat call on the same instance overwrites all three fields with new provider results.
   */
  @Override
  public void injectMembers(UserInfoPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes instance.service directly, so that field must stay visible to this package for this
   * setter and the factory to compile.
   */
  public static void injectService(UserInfoPresenter instance, UserInfoService service) {
    instance.service = service;
  }
}
