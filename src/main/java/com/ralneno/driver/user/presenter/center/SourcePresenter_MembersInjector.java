/*
 * Injects an existing SourcePresenter with three dependencies, asking each provider for one value
 * per injectMembers call. The lifecycle provider and context are set through the base-presenter
 * helpers, then userService through a static setter that SourcePresenter_Factory calls as well.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcePresenter_MembersInjector implements MembersInjector<SourcePresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserCenterService> userServiceProvider;

    /**
     * Keeps the providers as given; a null one fails only once injectMembers calls get on it.
     */
    public SourcePresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
    }

    public static MembersInjector<SourcePresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        return new SourcePresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider);
    }

    @Override
    public void injectMembers(SourcePresenter instance) {
        // Inherited fields are written before the subclass field, matching the factory.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectUserService(instance, userServiceProvider.get());

    }

    /**
     * Assigns the field directly, so it must be reachable from this package; an earlier value is
     * replaced.
     */
    public static void injectUserService(SourcePresenter instance, UserCenterService userService) {
        instance.userService = userService;
    }
}
