/*
 * Maps UserService requests to UserServiceImpl. The provider's name mentions login, but it serves
 * every UserService injection.
 */
package com.ralneno.driver.user.injection.module

import com.ralneno.driver.user.service.UserService
import com.ralneno.driver.user.service.impl.UserServiceImpl

import dagger.Module
import dagger.Provides

@Module
class UserModule {

    @Provides
    fun providesLoginService(userService: UserServiceImpl): UserService {
        return userService
    }

}
