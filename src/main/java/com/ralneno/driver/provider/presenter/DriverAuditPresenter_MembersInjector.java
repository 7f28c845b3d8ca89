/*
 * Injects the lifecycle provider, Context and audit service into a DriverAuditPresenter built
 * elsewhere. The providers are read only inside injectMembers, once per field. The single static
 * setter here is also what DriverAuditPresenter_Factory calls after creating a presenter.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverAuditPresenter_MembersInjector implements MembersInjector<DriverAuditPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AuditService> auditServiceProvider;

    public DriverAuditPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                 Provider<Context> contextProvider,
                                                 Provider<AuditService> auditServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.auditServiceProvider = auditServiceProvider;
    }

    /**
     * Returns the interface type, so callers see only injectMembers.
     */
    public static MembersInjector<DriverAuditPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                               Provider<Context> contextProvider,
                                                               Provider<AuditService> auditServiceProvider) {
        return new DriverAuditPresenter_MembersInjector(lifecycleProvider, contextProvider, auditServiceProvider);
    }

    @Override
    public void injectMembers(DriverAuditPresenter instance) {
        // Base fields are set through the base presenter's injector before the audit service.
        // Calling this again replaces all three with new provider results.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectAuditService(instance, auditServiceProvider.get());
    }

    /**
     * Plain field assignment without a null check. It needs the field to stay accessible from this
     * package.
     */
    public static void injectAuditService(DriverAuditPresenter driverAuditPresenter, AuditService auditService) {
        driverAuditPresenter.auditService = auditService;
    }
}
