/*
 * Creates a fresh SettingInfoPresenter for every get call: its no-argument constructor runs first,
 * then the lifecycle provider, context and userService are assigned from three providers. It uses
 * static helpers from BasePresenter_MembersInjector and SettingInfoPresenter_MembersInjector, so
 * injection through the factory and through the injector write the same fields.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingInfoPresenter_Factory implements Factory<SettingInfoPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserCenterService> userServiceProvider;

    /**
     * Saves the providers; each is asked for a value only during get.
     */
    public SettingInfoPresenter_Factory(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public SettingInfoPresenter get() {
        // No caching, so two calls yield two separate presenters.
        SettingInfoPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        SettingInfoPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
        return instance;
    }

    public static SettingInfoPresenter_Factory create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        return new SettingInfoPresenter_Factory(lifecycleProvider, contextProvider, userServiceProvider);
    }

    /**
     * Returns an unwired presenter; get adds the fields.
     */
    public static SettingInfoPresenter newInstance() {
        return new SettingInfoPresenter();
    }
}
