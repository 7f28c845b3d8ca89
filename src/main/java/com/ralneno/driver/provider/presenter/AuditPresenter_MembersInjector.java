/*
 * Fills the injected fields of an AuditPresenter that already exists, whereas the factory also
 * creates it. The providers passed at construction are read only when injectMembers runs, with one
 * get call per field, so each injection takes whatever the providers return at that moment.
 * AuditPresenter_Factory shares the static inject methods and calls them directly after building a
 * presenter.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;
import com.ralneno.driver.provider.service.DownloadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuditPresenter_MembersInjector implements MembersInjector<AuditPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AuditService> auditServiceProvider;
    private final Provider<DownloadService> downloadServiceProvider;

    public AuditPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
                                          Provider<Context> contextProvider,
                                          Provider<AuditService> auditServiceProvider,
                                          Provider<DownloadService> downloadServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.auditServiceProvider = auditServiceProvider;
        this.downloadServiceProvider = downloadServiceProvider;
    }

    public static MembersInjector<AuditPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                         Provider<Context> contextProvider,
                                                         Provider<AuditService> auditServiceProvider,
                                                         Provider<DownloadService> downloadServiceProvider) {
        return new AuditPresenter_MembersInjector(lifecycleProvider,
                contextProvider,
                auditServiceProvider,
                downloadServiceProvider);
    }

    @Override
    public void injectMembers(AuditPresenter instance) {
        // Base-presenter fields go first, through the base class's own injector, then the two
        // services declared on AuditPresenter. A provider that throws stops the sequence and
        // leaves the later fields unset.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectAuditService(instance, auditServiceProvider.get());
        injectDownloadService(instance, downloadServiceProvider.get());
    }

    /**
     * Writes straight into the field, so the field must stay visible to this package. If it were
     * private, neither this class nor the factory would compile.
     */
    public static void injectAuditService(AuditPresenter auditPresenter, AuditService auditService) {
        auditPresenter.auditService = auditService;
    }

    public static void injectDownloadService(AuditPresenter auditPresenter, DownloadService downloadService) {
        auditPresenter.downloadService = downloadService;
    }
}
