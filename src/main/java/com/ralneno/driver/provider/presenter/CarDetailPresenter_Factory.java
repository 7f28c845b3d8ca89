/*
 * Supplies CarDetailPresenter objects, wiring in a lifecycle provider, a Context and the car, cart
 * type and audit services. Each get call makes a new presenter with the no-argument constructor.
 * It then sets the two base-presenter fields through BasePresenter_MembersInjector and the three
 * services through the static setters of CarDetailPresenter_MembersInjector. That class's
 * injectMembers holds the same five-step sequence, so the two must be changed together when the
 * presenter gains or loses an injected field.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;
import com.ralneno.driver.provider.service.CarService;
import com.ralneno.driver.provider.service.CarTypeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarDetailPresenter_Factory implements Factory<CarDetailPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CarService> carServiceProvider;
    private final Provider<CarTypeService> cartTypeServiceProvider;
    private final Provider<AuditService> auditServiceProvider;

    public CarDetailPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider,
                                       Provider<Context> contextProvider,
                                       Provider<CarService> carServiceProvider,
                                       Provider<CarTypeService> cartTypeServiceProvider,
                                       Provider<AuditService> auditServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.carServiceProvider = carServiceProvider;
        this.cartTypeServiceProvider = cartTypeServiceProvider;
        this.auditServiceProvider = auditServiceProvider;
    }

    @Override
    public CarDetailPresenter get() {
        // Every call yields a distinct presenter, since nothing here caches the result.
        CarDetailPresenter instance = newInstance();
        // Each provider's get is called once per presenter, in field order: the base lifecycle
        // provider and context first, then the car, cart type and audit services. If one throws,
        // the presenter is never returned.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        CarDetailPresenter_MembersInjector.injectCarService(instance, carServiceProvider.get());
        CarDetailPresenter_MembersInjector.injectCartTypeService(instance, cartTypeServiceProvider.get());
        CarDetailPresenter_MembersInjector.injectAuditService(instance, auditServiceProvider.get());
        return instance;
    }

    public static CarDetailPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                    Provider<Context> contextProvider,
                                                    Provider<CarService> carServiceProvider,
                                                    Provider<CarTypeService> cartTypeServiceProvider,
                                                    Provider<AuditService> auditServiceProvider) {
        // The argument order here must match the constructor. The types differ at each position,
        // so a mix-up shows as a compile error.
        return new CarDetailPresenter_Factory(lifecycleProvider,
                contextProvider,
                carServiceProvider,
                cartTypeServiceProvider,
                auditServiceProvider);
    }

    public static CarDetailPresenter newInstance() {
        return new CarDetailPresenter();
    }
}
