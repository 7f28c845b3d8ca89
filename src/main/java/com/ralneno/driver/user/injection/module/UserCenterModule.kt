/*
 * Binds the UserCenterService interface to UserCenterServiceImpl, which Dagger constructs and
 * passes in, so injected presenters receive that implementation.
 */
package com.ralneno.driver.user.injection.module

import com.ralneno.driver.user.service.UserCenterService
import com.ralneno.driver.user.service.impl.UserCenterServiceImpl

import dagger.Module
import dagger.Provides

@Module
class UserCenterModule {

    @Provides
    fun providesUserCenterService(userCenterService: UserCenterServiceImpl): UserCenterService {
        return userCenterService
    }
}
