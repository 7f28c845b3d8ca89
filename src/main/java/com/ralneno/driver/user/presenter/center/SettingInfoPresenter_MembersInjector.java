/*
 * Wires an already created SettingInfoPresenter from three providers, fetching each value once per
 * injectMembers call. Inherited fields come first through the base-presenter helpers, then the
 * presenter's own userService through a static setter that SettingInfoPresenter_Factory also
 * calls.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingInfoPresenter_MembersInjector implements MembersInjector<SettingInfoPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserCenterService> userServiceProvider;

    /**
     * Holds the providers unchanged; a null provider is not detected until injectMembers calls get
     * on it.
     */
    public SettingInfoPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
    }

    public static MembersInjector<SettingInfoPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        return new SettingInfoPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider);
    }

    @Override
    public void injectMembers(SettingInfoPresenter instance) {
        // Lifecycle provider and context are set before userService, the same order the factory
        // uses.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectUserService(instance, userServiceProvider.get());

    }

    /**
     * Direct field write; a repeat injection replaces the previous service.
     */
    public static void injectUserService(SettingInfoPresenter instance, UserCenterService userService) {
        instance.userService = userService;
    }
}
