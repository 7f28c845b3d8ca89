/*
 * Binds UploadService to UploadServiceImpl so injection sites can request the interface.
 */
package com.ralneno.driver.provider.injection.module

import com.ralneno.driver.provider.service.UploadService
import com.ralneno.driver.provider.service.impl.UploadServiceImpl

import dagger.Module
import dagger.Provides

@Module
class UploadModule {

    /**
     * Dagger keys the binding on the UploadService return type, so the method name has no effect.
     */
    @Provides
    fun providesAuditService(uploadService: UploadServiceImpl):UploadService{
        return uploadService
    }
}
