/*
 * Sets the injectable fields of an existing SubLinesPresenter from three providers, fetching each
 * value once per injectMembers call. The base-presenter helpers write the lifecycle provider and
 * context before the presenter's own userService, whose static setter SubLinesPresenter_Factory
 * also uses.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubLinesPresenter_MembersInjector implements MembersInjector<SubLinesPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserCenterService> userServiceProvider;

    /**
     * The providers are stored unchecked; a null one surfaces only when injectMembers calls get on
     * it.
     */
    public SubLinesPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
    }

    public static MembersInjector<SubLinesPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        return new SubLinesPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider);
    }

    @Override
    public void injectMembers(SubLinesPresenter instance) {
        // Base fields first so the inherited state is set before userService.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectUserService(instance, userServiceProvider.get());

    }

    /**
     * Direct field write from within the package; repeated injection overwrites the previous
     * service.
     */
    public static void injectUserService(SubLinesPresenter instance, UserCenterService userService) {
        instance.userService = userService;
    }
}
