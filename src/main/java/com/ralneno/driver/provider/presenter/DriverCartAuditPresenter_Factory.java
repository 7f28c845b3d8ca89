/*
 * Builds DriverCartAuditPresenter objects wired with a lifecycle provider, a Context, and cart
 * type, goods type and audit services. Each get call creates a new presenter with its no-argument
 * constructor and sets the two inherited fields through BasePresenter_MembersInjector. It then
 * sets the three service fields through the static setters of
 * DriverCartAuditPresenter_MembersInjector, with one provider get per field. The constructor and
 * create take the providers in the same order, so arguments must be passed in that order.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.GoodsTypeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverCartAuditPresenter_Factory implements Factory<DriverCartAuditPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CarTypeService> cartTypeServiceProvider;
    private final Provider<GoodsTypeService> goodstypeServiceProvider;
    private final Provider<AuditService> auditServiceProvider;

    public DriverCartAuditPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
                                             Provider<Context> contextProvider,
                                             Provider<CarTypeService> cartTypeServiceProvider,
                                             Provider<GoodsTypeService> goodstypeServiceProvider,
                                             Provider<AuditService> auditServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.cartTypeServiceProvider = cartTypeServiceProvider;
        this.goodstypeServiceProvider = goodstypeServiceProvider;
        this.auditServiceProvider = auditServiceProvider;
    }

    @Override
    public DriverCartAuditPresenter get() {
        // Nothing is cached, so two get calls give two separate presenters, each injected from
        // fresh provider calls.
        DriverCartAuditPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        // Presenter-specific services follow the base fields in the order cart type, goods type,
        // audit. A throwing provider stops the call, and the partly filled presenter is dropped.
        DriverCartAuditPresenter_MembersInjector.injectCartTypeService(instance, cartTypeServiceProvider.get());
        DriverCartAuditPresenter_MembersInjector.injectGoodstypeService(instance, goodstypeServiceProvider.get());
        DriverCartAuditPresenter_MembersInjector.injectAuditService(instance, auditServiceProvider.get());
        return instance;
    }

    public static DriverCartAuditPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                          Provider<Context> contextProvider,
                                                          Provider<CarTypeService> cartTypeServiceProvider,
                                                          Provider<GoodsTypeService> goodstypeServiceProvider,
                                                          Provider<AuditService> auditServiceProvider) {
        return new DriverCartAuditPresenter_Factory(lifecycleProvider,
                contextProvider,
                cartTypeServiceProvider,
                goodstypeServiceProvider,
                auditServiceProvider);
    }

    /**
     * Bare construction with no injection applied; get fills the fields right after this returns.
     */
    public static DriverCartAuditPresenter newInstance() {
        return new DriverCartAuditPresenter();
    }
}
