/*
 * Sets the injectable fields of a SelDriverPresenter that already exists, pulling one value from
 * each of three providers per injectMembers call. The lifecycle provider and context are written
 * by the base-presenter helpers before userService, whose static setter is shared with
 * SelDriverPresenter_Factory.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelDriverPresenter_MembersInjector implements MembersInjector<SelDriverPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserCenterService> userServiceProvider;

    /**
     * No checks on the providers; a null one fails only when injection calls get on it.
     */
    public SelDriverPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
    }

    public static MembersInjector<SelDriverPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        return new SelDriverPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider);
    }

    @Override
    public void injectMembers(SelDriverPresenter instance) {
        // Base fields are set first so the inherited part is ready before the subclass field.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectUserService(instance, userServiceProvider.get());

    }

    /**
     * Plain field write from within the package; calling it again replaces the earlier service.
     */
    public static void injectUserService(SelDriverPresenter instance, UserCenterService userService) {
        instance.userService = userService;
    }
}
