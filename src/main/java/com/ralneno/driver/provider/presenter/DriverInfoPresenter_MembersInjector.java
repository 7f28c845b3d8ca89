/*
 * Sets the fields of a DriverInfoPresenter that other code has already created, using three
 * providers held from construction. injectMembers pulls a value from each provider and writes the
 * lifecycle provider and context through BasePresenter_MembersInjector, then auditService through
 * the static method here. DriverInfoPresenter_Factory also calls that static method when it builds
 * presenters itself.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverInfoPresenter_MembersInjector
    implements MembersInjector<DriverInfoPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AuditService> auditServiceProvider;
  public DriverInfoPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<AuditService> auditServiceProvider) { 
    this.lifecycleProvider = lifecycleProvider; 
    this.contextProvider = contextProvider; 
    this.auditServiceProvider = auditServiceProvider; 
  }



  public static MembersInjector<DriverInfoPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<AuditService> auditServiceProvider) {  
      return new DriverInfoPresenter_MembersInjector(lifecycleProvider, contextProvider, auditServiceProvider);
  }


  /**
   * Values are fetched from the providers on every call, so injecting the same presenter twice
   * overwrites its fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(DriverInfoPresenter instance) {  
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
	BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
	    injectAuditService(instance, auditServiceProvider.get());
  
  }

  /**
   * Plain field assignment with no null check, which needs the field to be reachable from this
   * package.
   */
  public static void injectAuditService(DriverInfoPresenter instance, AuditService auditService) {
    instance.auditService = auditService;
  }

}
