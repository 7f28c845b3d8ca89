/*
 * Injects the five dependencies of a CarDetailPresenter into an instance created elsewhere.
 * Providers are stored at construction and read only during injectMembers, with one get call per
 * field. The base-presenter fields are delegated to BasePresenter_MembersInjector. The three
 * service fields are written by static setters here, which CarDetailPresenter_Factory also calls
 * right after creating a presenter.
 */
package com.ralneno.driver.provider.presenter;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AuditService;
import com.ralneno.driver.provider.service.CarService;
import com.ralneno.driver.provider.service.CarTypeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarDetailPresenter_MembersInjector implements MembersInjector<CarDetailPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CarService> carServiceProvider;
    private final Provider<CarTypeService> cartTypeServiceProvider;
    private final Provider<AuditService> auditServiceProvider;

    public CarDetailPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider,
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

    /**
     * Returns the injector typed as the MembersInjector interface, so callers depend only on
     * injectMembers and not on this class.
     */
    public static MembersInjector<CarDetailPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider,
                                                             Provider<Context> contextProvider,
                                                             Provider<CarService> carServiceProvider,
                                                             Provider<CarTypeService> cartTypeServiceProvider,
                                                             Provider<AuditService> auditServiceProvider) {
        return new CarDetailPresenter_MembersInjector(lifecycleProvider,
                contextProvider,
                carServiceProvider,
                cartTypeServiceProvider,
                auditServiceProvider);
    }

    @Override
    public void injectMembers(CarDetailPresenter instance) {
        // Base fields are set first, then the car, cart type and audit services. If one provider
        // throws, the fields after it keep whatever values they held before.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectCarService(instance, carServiceProvider.get());
        injectCartTypeService(instance, cartTypeServiceProvider.get());
        injectAuditService(instance, auditServiceProvider.get());
    }

    /**
     * Each static setter assigns one field directly, replacing any value already there. A null
     * argument is stored as is, since nothing here checks it.
     */
    public static void injectCarService(CarDetailPresenter carDetailPresenter, CarService carService) {
        carDetailPresenter.carService = carService;
    }

    /**
     * Uses the cartTypeService field name as it stands on the presenter. That field must be
     * reachable from this package for the assignment to compile.
     */
    public static void injectCartTypeService(CarDetailPresenter carDetailPresenter, CarTypeService cartTypeService) {
        carDetailPresenter.cartTypeService = cartTypeService;
    }

    public static void injectAuditService(CarDetailPresenter carDetailPresenter, AuditService auditService) {
        carDetailPresenter.auditService = auditService;
    }
}
