/*
 * Binds UserInfoService to UserInfoServiceImpl so injection sites can request the interface.
 */
package com.ralneno.driver.provider.injection.module

import com.ralneno.driver.provider.service.UserInfoService
import com.ralneno.driver.provider.service.impl.UserInfoServiceImpl

import dagger.Module
import dagger.Provides

@Module
class UserInfoModule {

    /**
     * Dagger must supply UserInfoServiceImpl itself; this unscoped method adds no caching.
     */
    @Provides
    fun providesUserInfoService(service: UserInfoServiceImpl): UserInfoService {
        return service
    }
}
