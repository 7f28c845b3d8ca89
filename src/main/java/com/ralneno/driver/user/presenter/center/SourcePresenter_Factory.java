/*
 * Hands out a new SourcePresenter on each get call, building it with the no-argument constructor
 * and then assigning the lifecycle provider, context and userService drawn from three stored
 * providers. The assignments reuse the static helpers of BasePresenter_MembersInjector and
 * SourcePresenter_MembersInjector, keeping factory and injector paths identical.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourcePresenter_Factory implements Factory<SourcePresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserCenterService> userServiceProvider;

    /**
     * The providers are only stored here; they are read when get runs.
     */
    public SourcePresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public SourcePresenter get() {
        // Each call yields its own presenter; nothing is cached between calls.
        SourcePresenter instance = newInstance();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        SourcePresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
        return instance;
    }

    public static SourcePresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        return new SourcePresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
    }

    /**
     * Constructs the presenter without setting any injected field.
     */
    public static SourcePresenter newInstance() {
        return new SourcePresenter();
    }
}
