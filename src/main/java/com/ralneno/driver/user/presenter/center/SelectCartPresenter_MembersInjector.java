/*
 * Completes an existing SelectCartPresenter by writing three dependencies, each fetched from its
 * provider once per injectMembers call. It sets the inherited lifecycle provider and context
 * through BasePresenter_MembersInjector, then its own userService, and exposes that last setter
 * statically for SelectCartPresenter_Factory.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCartPresenter_MembersInjector implements MembersInjector<SelectCartPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserCenterService> userServiceProvider;

    /**
     * Stores the providers without querying them.
     */
    public SelectCartPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
    }

    public static MembersInjector<SelectCartPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        return new SelectCartPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider);
    }

    @Override
    public void injectMembers(SelectCartPresenter instance) {
        // Base fields first, then userService, the same order SelectCartPresenter_Factory uses.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectUserService(instance, userServiceProvider.get());

    }

    /**
     * Overwrites any userService already present; the field must be reachable from this package.
     */
    public static void injectUserService(SelectCartPresenter instance, UserCenterService userService) {
        instance.userService = userService;
    }
}
