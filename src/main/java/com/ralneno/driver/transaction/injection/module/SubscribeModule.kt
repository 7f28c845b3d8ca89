/*
 * Binds SubscribeService to SubscribeServiceImpl: Dagger builds the implementation as the
 * provider's argument and returns that same object as the interface.
 */
package com.ralneno.driver.transaction.injection.module

import com.ralneno.driver.transaction.service.subscribe.SubscribeService
import com.ralneno.driver.transaction.service.subscribe.impl.SubscribeServiceImpl
import dagger.Module
import dagger.Provides

@Module
class SubscribeModule {
    @Provides
    fun providesSubscribeService(subscribeService: SubscribeServiceImpl): SubscribeService = subscribeService
}
