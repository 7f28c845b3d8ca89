/*
 * Builds UserInfoPresenter objects and sets four dependencies on each one. get() calls
 * newInstance(), then fills the base-class lifecycle provider and context and the presenter's own
 * service (a UserInfoService) and auditService. The last two are written through
 * UserInfoPresenter_MembersInjector's static setters. This presenter takes UserInfoService and
 * AuditService, not the UserService used by the other presenters in this package.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;
import com.ralneno.driver.provider.service.UserInfoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  /**
   * The presenter field this fills is named service, not userInfoService, which is why the setter
   * is called injectService.
   */
  private final Provider<UserInfoService> serviceProvider;

  private final Provider<AuditService> auditServiceProvider;

  public UserInfoPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoService> serviceProvider,
      Provider<AuditService> auditServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.auditServiceProvider = auditServiceProvider;
  }

  /**
   * The two base fields are set first, then service and finally auditService. A failure in a later
   * provider leaves an object with only some fields set, and that object is never returned.
   */
  @Override
  public UserInfoPresenter get() {
    UserInfoPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    UserInfoPresenter_MembersInjector.injectService(instance, serviceProvider.get());
    UserInfoPresenter_MembersInjector.injectAuditService(instance, auditServiceProvider.get());
    return instance;
  }

  /**
   * The static create method and the public constructor are equivalent, and neither resolves any
   * provider.
   */
  public static UserInfoPresenter_Factory create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoService> serviceProvider,
      Provider<AuditService> auditServiceProvider) {
    return new UserInfoPresenter_Factory(
        lifecycleProvider, contextProvider, serviceProvider, auditServiceProvider);
  }

  /**
   * This returns an UserInfoPresenter with none of its four fields set.
   */
  public static UserInfoPresenter newInstance() {
    return new UserInfoPresenter();
  }
}
