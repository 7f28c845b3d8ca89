/*
 * Lets Dagger satisfy MService requests with the MServiceImpl instance it injects into this
 * provider method.
 */
package com.ralneno.driver.transaction.injection.module

import com.ralneno.driver.transaction.service.MService
import com.ralneno.driver.transaction.service.impl.MServiceImpl
import dagger.Module
import dagger.Provides

@Module
class MModule {
    @Provides
    fun providesMService(mService: MServiceImpl): MService = mService
}
