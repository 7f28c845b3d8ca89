/*
 * Creates a SearchCompanyPresenter on each get() call and injects its three dependencies before
 * handing it out. The presenter comes from the no-argument constructor. The lifecycle provider and
 * context are then set via BasePresenter_MembersInjector, and auditService via
 * SearchCompanyPresenter_MembersInjector, each taken from its provider during that call.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCompanyPresenter_Factory implements Factory<SearchCompanyPresenter> {
  private final Provider<LifecycleProvider<?>> lifecycleProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AuditService> auditServiceProvider;
  public SearchCompanyPresenter_Factory(
      Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<AuditService> auditServiceProvider) { 
    this.lifecycleProvider = lifecycleProvider; 
    this.contextProvider = contextProvider; 
    this.auditServiceProvider = auditServiceProvider; 
  }



  /**
   * There is no caching: two calls give two separate presenters, and each call asks the providers
   * again.
   */
  @Override
  public SearchCompanyPresenter get() { 
    SearchCompanyPresenter instance = newInstance();
	BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
	BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
	SearchCompanyPresenter_MembersInjector.injectAuditService(instance, auditServiceProvider.get());
    return instance;
  }

  public static SearchCompanyPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<AuditService> auditServiceProvider) {  
      return new SearchCompanyPresenter_Factory(lifecycleProvider, contextProvider, auditServiceProvider);
  }

  /**
   * Bare construction, so the returned presenter has no dependencies set.
   */
  public static SearchCompanyPresenter newInstance() {  
    return new SearchCompanyPresenter();
  }

}
