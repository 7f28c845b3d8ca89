/*
 * Adapts the module's providesUserInfoService method into a Factory. A get call pulls a
 * UserInfoServiceImpl from the held provider, hands it to the module, and returns the module's
 * result after a null check.
 */
package com.ralneno.driver.provider.injection.module;

import com.ralneno.driver.provider.service.UserInfoService;
import com.ralneno.driver.provider.service.impl.UserInfoServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoModule_ProvidesUserInfoServiceFactory implements Factory<UserInfoService> {

    private final UserInfoModule module;

    private final Provider<UserInfoServiceImpl> serviceProvider;

    public UserInfoModule_ProvidesUserInfoServiceFactory(UserInfoModule module,
                                                         Provider<UserInfoServiceImpl> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public UserInfoService get() {
        return providesUserInfoService(module, serviceProvider.get());
    }

    public static UserInfoModule_ProvidesUserInfoServiceFactory create(UserInfoModule module,
                                                                       Provider<UserInfoServiceImpl> serviceProvider) {
        return new UserInfoModule_ProvidesUserInfoServiceFactory(module, serviceProvider);
    }

    /**
     * Static entry that does the real work for get. If the module method returns null,
     * Preconditions.checkNotNull throws a NullPointerException with the given message rather than
     * passing null on.
     */
    public static UserInfoService providesUserInfoService(UserInfoModule instance, UserInfoServiceImpl service) {
        return Preconditions.checkNotNull(
                instance.providesUserInfoService(service),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
