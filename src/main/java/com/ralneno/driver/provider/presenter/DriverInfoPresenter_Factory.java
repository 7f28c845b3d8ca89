/*
 * Builds a fresh DriverInfoPresenter on each get() call and fills its three fields before
 * returning it. The presenter is made with its no-argument constructor. The lifecycle provider and
 * context are then set through BasePresenter_MembersInjector, and auditService through
 * DriverInfoPresenter_MembersInjector, each value pulled from its provider at that moment.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverInfoPresenter_Factory implements Factory<DriverInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AuditService> auditServiceProvider;
  public DriverInfoPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<AuditService> auditServiceProvider) { 
    this.lifecycleProvider = lifecycleProvider; 
    this.contextProvider = contextProvider; 
    this.auditServiceProvider = auditServiceProvider; 
  }



  /**
   * Returns a new object each time, since no instance is cached in this factory. If a provider
   * throws, the partly filled presenter is dropped and never returned.
   */
  @Override
  public DriverInfoPresenter get() { 
    DriverInfoPresenter instance = newInstance();
	BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
	BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
	DriverInfoPresenter_MembersInjector.injectAuditService(instance, auditServiceProvider.get());
    return instance;
  }

  public static DriverInfoPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<AuditService> auditServiceProvider) {  
      return new DriverInfoPresenter_Factory(lifecycleProvider, contextProvider, auditServiceProvider);
  }

  /**
   * Creates the presenter with none of its injected fields set. Callers who use this directly must
   * inject those fields themselves.
   */
  public static DriverInfoPresenter newInstance() {  
    return new DriverInfoPresenter();
  }

}
