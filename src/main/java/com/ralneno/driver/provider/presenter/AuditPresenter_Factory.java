/*
 * Builds AuditPresenter objects for the injection graph. The four providers are held from
 * construction. Each get call creates a new presenter through its no-argument constructor and then
 * fills its fields: first the two base-presenter ones through BasePresenter_MembersInjector, then
 * the audit and download services through AuditPresenter_MembersInjector. These steps repeat what
 * AuditPresenter_MembersInjector.injectMembers does, so adding an injected field means changing
 * both classes.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;
import com.ralneno.driver.provider.service.DownloadService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuditPresenter_Factory implements Factory<AuditPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AuditService> auditServiceProvider;
    private final Provider<DownloadService> downloadServiceProvider;

    public AuditPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
                                  Provider<Context> contextProvider,
                                  Provider<AuditService> auditServiceProvider,
                                  Provider<DownloadService> downloadServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.auditServiceProvider = auditServiceProvider;
        this.downloadServiceProvider = downloadServiceProvider;
    }

    @Override
    public AuditPresenter get() {
        // The presenter is built before any provider is asked. If a provider throws, the
        // half-filled object is never returned and is simply dropped.
        AuditPresenter instance = newInstance();
        // Base-class fields are set before the subclass's own services, matching the order used in
        // injectMembers.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        AuditPresenter_MembersInjector.injectAuditService(instance, auditServiceProvider.get());
        AuditPresenter_MembersInjector.injectDownloadService(instance, downloadServiceProvider.get());
        return instance;
    }

    public static AuditPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                Provider<Context> contextProvider,
                                                Provider<AuditService> auditServiceProvider,
                                                Provider<DownloadService> downloadServiceProvider) {
        return new AuditPresenter_Factory(lifecycleProvider,
                contextProvider,
                auditServiceProvider,
                downloadServiceProvider);
    }

    public static AuditPresenter newInstance() {
        return new AuditPresenter();
    }
}
