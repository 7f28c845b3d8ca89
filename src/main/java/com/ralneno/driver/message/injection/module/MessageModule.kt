package com.ralneno.driver.message.injection.module

import com.ralneno.driver.message.service.MessageService
import com.ralneno.driver.message.service.impl.MessageServiceImpl
import dagger.Module
import dagger.Provides

/**
 *  描述：消息模块
 */
@Module
class MessageModule {

    /**
     * 提供的service实例
     */
    @Provides
    fun providesMessageService(message: MessageServiceImpl): MessageService = message
}
