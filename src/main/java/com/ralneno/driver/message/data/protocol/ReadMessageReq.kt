/*
 * Builds the parameters for marking one message category as read.
 */
package com.ralneno.driver.message.data.protocol

import com.ralneno.driver.provider.common.currentUserId
import com.ralneno.driver.provider.common.currentUserToken

/**
 *  描述：阅读某个分类消息
 */
class ReadMessageReq (val messageType: String) {

    /**
     * 拼接参数
     */
    fun convertParams():Map<String,String>{
        // type is always "2" here; only messageType comes from the caller.
        return mapOf("uid" to currentUserId(),
                "token" to currentUserToken(),
                "type" to "2",
                "messageType" to messageType)
    }
}
