/*
 * Builds a ready PublishCartPresenter on each get call: it constructs the presenter with its
 * no-argument constructor and then writes four dependencies taken from the held providers. It does
 * not use an injector object; instead it calls the static inject methods of
 * BasePresenter_MembersInjector and PublishCartPresenter_MembersInjector, so the fields are
 * written in the same order as in injectMembers there.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishCartPresenter_Factory implements Factory<PublishCartPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserCenterService> userServiceProvider;

    private final Provider<AddressService> addressServiceProvider;

    /**
     * Keeps all four providers for later; none is queried until get runs.
     */
    public PublishCartPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider, Provider<AddressService> addressServiceProvider) {

        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
        this.addressServiceProvider = addressServiceProvider;
    }

    @Override
    public PublishCartPresenter get() {
        // Every call creates a new presenter, so instances are never shared between callers of
        // this factory.
        PublishCartPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        PublishCartPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
        // addressService is written last, after userService; a presenter returned here has all
        // four fields set from the providers' current values.
        PublishCartPresenter_MembersInjector.injectAddressService(instance, addressServiceProvider.get());
        return instance;
    }

    public static PublishCartPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider, Provider<AddressService> addressServiceProvider) {
        return new PublishCartPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider, addressServiceProvider);
    }

    /**
     * Exposed separately so the construction step can be used without any injection.
     */
    public static PublishCartPresenter newInstance() {
        return new PublishCartPresenter();
    }
}
