/*
 * Returns a newly built SelectCartPresenter from each get call, constructing it with no arguments
 * and then assigning the lifecycle provider, context and userService taken from the three stored
 * providers. Field writes go through the static helpers of BasePresenter_MembersInjector and
 * SelectCartPresenter_MembersInjector, so both paths set the same fields in the same order.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCartPresenter_Factory implements Factory<SelectCartPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserCenterService> userServiceProvider;

    /**
     * Providers are kept as given and read only inside get.
     */
    public SelectCartPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,Provider<UserCenterService> userServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public SelectCartPresenter get() {
        // Presenters are never reused; each caller gets its own instance.
        SelectCartPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        SelectCartPresenter_MembersInjector.injectUserService(instance,userServiceProvider.get());
        return instance;
    }

    public static SelectCartPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider,Provider<UserCenterService> userServiceProvider) {
        return new SelectCartPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
    }

    /**
     * Construction alone, with every injected field still unset.
     */
    public static SelectCartPresenter newInstance() {
        return new SelectCartPresenter();
    }
}
