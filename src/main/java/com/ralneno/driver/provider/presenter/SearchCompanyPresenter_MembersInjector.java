/*
 * Injects three dependencies into a SearchCompanyPresenter built elsewhere. The providers are kept
 * from construction, and each injectMembers call reads them. It assigns the lifecycle provider and
 * context through BasePresenter_MembersInjector, and auditService through the static helper below,
 * which SearchCompanyPresenter_Factory also calls.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCompanyPresenter_MembersInjector
    implements MembersInjector<SearchCompanyPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AuditService> auditServiceProvider;
  public SearchCompanyPresenter_MembersInjector(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<AuditService> auditServiceProvider) { 
    this.lifecycleProvider = lifecycleProvider; 
    this.contextProvider = contextProvider; 
    this.auditServiceProvider = auditServiceProvider; 
  }



  /**
   * Equivalent to the constructor, but returned as the MembersInjector interface.
   */
  public static MembersInjector<SearchCompanyPresenter> create(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<AuditService> auditServiceProvider) {  
      return new SearchCompanyPresenter_MembersInjector(lifecycleProvider, contextProvider, auditServiceProvider);
  }


  /**
   * The base fields are written before auditService. If a provider throws, only the fields set
   * before it are changed.
   */
  @Override
  public void injectMembers(SearchCompanyPresenter instance) {  
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
	BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
	    injectAuditService(instance, auditServiceProvider.get());
  
  }

  /**
   * Assigns the field directly, without checking for null.
   */
  public static void injectAuditService(SearchCompanyPresenter instance, AuditService auditService) {
    instance.auditService = auditService;
  }

}
