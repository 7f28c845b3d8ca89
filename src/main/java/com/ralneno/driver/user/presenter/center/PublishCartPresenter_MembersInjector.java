/*
 * Injects four fields into an existing PublishCartPresenter: lifecycle provider and context
 * through the base-presenter helpers, then userService and addressService through its own static
 * setters. Each injectMembers call asks every provider for a value once, in field order, and
 * assigns it with no null check. The static setters are also called by
 * PublishCartPresenter_Factory, which shares this field-writing logic.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishCartPresenter_MembersInjector implements MembersInjector<PublishCartPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserCenterService> userServiceProvider;

    private final Provider<AddressService> addressServiceProvider;

    /**
     * Providers are only stored; lookup is deferred to injectMembers.
     */
    public PublishCartPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider, Provider<AddressService> addressServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
        this.addressServiceProvider = addressServiceProvider;
    }

    public static MembersInjector<PublishCartPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider, Provider<AddressService> addressServiceProvider) {
        return new PublishCartPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider, addressServiceProvider);
    }

    @Override
    public void injectMembers(PublishCartPresenter instance) {
        // Base fields first, matching the order used by the factory's get.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectUserService(instance, userServiceProvider.get());
        injectAddressService(instance, addressServiceProvider.get());

    }

    /**
     * Direct field assignment, so the presenter's userService has to be reachable from this
     * package; any existing value is overwritten.
     */
    public static void injectUserService(PublishCartPresenter instance, UserCenterService userService) {
        instance.userService = userService;
    }

    /**
     * Same pattern for addressService; a second injection replaces the earlier service.
     */
    public static void injectAddressService(PublishCartPresenter instance, AddressService addressService) {
        instance.addressService = addressService;
    }
}
