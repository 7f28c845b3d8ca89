/*
 * Fills the injectable fields of an already constructed PublishCartListPresenter from three
 * providers, setting the two base-presenter fields before the presenter's own userService. The
 * providers are held unchanged and are asked for a value only when injectMembers runs, so each
 * injection takes whatever they supply at that moment.
 */
package com.ralneno.driver.user.presenter.center;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishCartListPresenter_MembersInjector implements MembersInjector<PublishCartListPresenter> {
    private final Provider<LifecycleProvider<?>> lifecycleProvider;

    private final Provider<Context> contextProvider;

    private final Provider<UserCenterService> userServiceProvider;

    /**
     * Stores the providers without checking them; a null provider is only noticed when
     * injectMembers calls get on it.
     */
    public PublishCartListPresenter_MembersInjector(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
        this.userServiceProvider = userServiceProvider;
    }

    public static MembersInjector<PublishCartListPresenter> create(Provider<LifecycleProvider<?>> lifecycleProvider, Provider<Context> contextProvider, Provider<UserCenterService> userServiceProvider) {
        return new PublishCartListPresenter_MembersInjector(lifecycleProvider, contextProvider, userServiceProvider);
    }

    @Override
    public void injectMembers(PublishCartListPresenter instance) {
        // Base-class fields go first so the BasePresenter part is complete before the subclass
        // field is written.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, lifecycleProvider.get());
        BasePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        injectUserService(instance, userServiceProvider.get());

    }

    /**
     * Static so a factory can reuse it; it writes the field directly, so userService must be
     * visible within this package.
     */
    public static void injectUserService(PublishCartListPresenter instance, UserCenterService userService) {
        instance.userService = userService;
    }
}
