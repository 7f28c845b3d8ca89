/*
 * Binds ShareService to ShareServiceImpl so injection sites can request the interface.
 */
package com.ralneno.driver.provider.injection.module

import com.ralneno.driver.provider.service.ShareService
import com.ralneno.driver.provider.service.impl.ShareServiceImpl

import dagger.Module
import dagger.Provides

@Module
class ShareModule {
    /**
     * Dagger must supply ShareServiceImpl itself; this unscoped method adds no caching.
     */
    @Provides
    fun providesShareService(shareServiceImpl: ShareServiceImpl):ShareService{
        return shareServiceImpl
    }
}
