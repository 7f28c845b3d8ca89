/*
 * Binds DownloadService to DownloadServiceImpl so injection sites can request the interface.
 */
package com.ralneno.driver.provider.injection.module

import com.ralneno.driver.provider.service.DownloadService
import com.ralneno.driver.provider.service.impl.DownloadServiceImpl

import dagger.Module
import dagger.Provides

@Module
class DownloadFileModule {
    /**
     * Dagger must be able to supply DownloadServiceImpl itself; this unscoped method adds no
     * caching.
     */
    @Provides
    fun providesDownloadFileService(downloadService: DownloadServiceImpl): DownloadService {
        return downloadService
    }
}
