/*
 * Binds SendMessageService to SendMessageServiceImpl so injection sites can request the interface.
 */
package com.ralneno.driver.provider.injection.module

import com.ralneno.driver.provider.service.SendMessageService
import com.ralneno.driver.provider.service.impl.SendMessageServiceImpl

import dagger.Module
import dagger.Provides

@Module
class SendMessageModule {

    /**
     * Dagger must be able to supply SendMessageServiceImpl itself; this unscoped method adds no
     * caching.
     */
    @Provides
    fun providesSendMessageService(service: SendMessageServiceImpl): SendMessageService {
        return service
    }
}
