/*
 * Produces a new SelDriverPresenter on each get call by running its no-argument constructor and
 * then setting the lifecycle provider, context and userService from three held providers. The
 * writes reuse the static helpers of BasePresenter_MembersInjector and
 * SelDriverPresenter_MembersInjector rather than a separate injector instance.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelDriverPresenter_Factory implements Factory<SelDriverPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;
    private final Provider<Context> contextProvider;
    private final Provider<UserCenterService> userServiceProvider;

    public SelDriverPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public SelDriverPresenter get() {
        // A new object per call; each provider is queried once for it.
        SelDriverPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        // Written after the base fields, so the presenter is fully set before it is returned.
        SelDriverPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
        return instance;
    }

    public static SelDriverPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        return new SelDriverPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
    }

    /**
     * Builds a bare presenter with no fields injected; get fills them in.
     */
    public static SelDriverPresenter newInstance() {
        return new SelDriverPresenter();
    }
}
