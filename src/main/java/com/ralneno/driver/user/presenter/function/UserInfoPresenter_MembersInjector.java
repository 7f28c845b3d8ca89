/*
 * Sets the dependency fields on a UserInfoPresenter built elsewhere. Four Providers are stored at
 * construction and read on every injectMembers call. The values go in this order: lifecycle
 * provider and context through BasePresenter_MembersInjector, then service and auditService
 * through the static setters below. UserInfoPresenter_Factory uses those same two setters, so both
 * paths fill the presenter identically.
 */
package com.ralneno.driver.user.presenter.function;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;
import com.ralneno.driver.provider.service.UserInfoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoPresenter_MembersInjector implements MembersInjector<UserInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserInfoService> serviceProvider;

  private final Provider<AuditService> auditServiceProvider;

  public UserInfoPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoService> serviceProvider,
      Provider<AuditService> auditServiceProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.auditServiceProvider = auditServiceProvider;
  }

  public static MembersInjector<UserInfoPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider,
      Provider<Context> contextProvider,
      Provider<UserInfoService> serviceProvider,
      Provider<AuditService> auditServiceProvider) {
    return new UserInfoPresenter_MembersInjector(
        lifecycleProvider, contextProvider, serviceProvider, auditServiceProvider);
  }

  /**
   * Each provider is called exactly once per invocation, and a second invocation replaces all four
   * fields with new values.
   */
  @Override
  public void injectMembers(UserInfoPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
    BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    injectService(instance, serviceProvider.get());
    injectAuditService(instance, auditServiceProvider.get());
  }

  /**
   * The service field receives the UserInfoService unchecked, so a null from the provider is
   * stored as null.
   */
  public static void injectService(UserInfoPresenter instance, UserInfoService service) {
    instance.service = service;
  }

  /**
   * This assigns the field directly, so auditService must be accessible from this package.
   */
  public static void injectAuditService(UserInfoPresenter instance, AuditService auditService) {
    instance.auditService = auditService;
  }
}
