/*
 * Builds a separate SubLinesPresenter on every get call: the no-argument constructor runs, then
 * the lifecycle provider, context and userService are set from three held providers. It calls the
 * static helpers of BasePresenter_MembersInjector and SubLinesPresenter_MembersInjector, so fields
 * are written as in injectMembers.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubLinesPresenter_Factory implements Factory<SubLinesPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserCenterService> userServiceProvider;

    /**
     * Providers are retained without being queried until get.
     */
    public SubLinesPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public SubLinesPresenter get() {
        // No instance is shared; every call constructs and fills a new one.
        SubLinesPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        SubLinesPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
        return instance;
    }

    public static SubLinesPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        return new SubLinesPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
    }

    /**
     * Gives a bare presenter; only get injects its fields.
     */
    public static SubLinesPresenter newInstance() {
        return new SubLinesPresenter();
    }
}
