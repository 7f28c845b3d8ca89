/*
 * Produces DriverAuditPresenter objects, a new one per get call, with a lifecycle provider, a
 * Context and an audit service set. The presenter is made through its no-argument constructor.
 * BasePresenter_MembersInjector then sets the two base fields, and the static setter of
 * DriverAuditPresenter_MembersInjector sets the audit service, repeating the steps of that
 * injector's injectMembers.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverAuditPresenter_Factory implements Factory<DriverAuditPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AuditService> auditServiceProvider;

    public DriverAuditPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
                                         Provider<Context> contextProvider,
                                         Provider<AuditService> auditServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.auditServiceProvider = auditServiceProvider;
    }

    @Override
    public DriverAuditPresenter get() {
        DriverAuditPresenter instance = newInstance();
        // Providers are queried in field order: the base lifecycle provider and context first,
        // then the audit service. One that throws ends the call before the presenter is returned.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        DriverAuditPresenter_MembersInjector.injectAuditService(instance, auditServiceProvider.get());
        return instance;
    }

    public static DriverAuditPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                      Provider<Context> contextProvider,
                                                      Provider<AuditService> auditServiceProvider) {
        return new DriverAuditPresenter_Factory(lifecycleProvider, contextProvider, auditServiceProvider);
    }

    /**
     * Bare construction only; no field is injected here.
     */
    public static DriverAuditPresenter newInstance() {
        return new DriverAuditPresenter();
    }
}
