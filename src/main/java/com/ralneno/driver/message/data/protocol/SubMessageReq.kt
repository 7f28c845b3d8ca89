/*
 * Builds the parameters for fetching the message list of one category, chosen by messageType.
 */
package com.ralneno.driver.message.data.protocol

import com.ralneno.driver.provider.common.currentUserId
import com.ralneno.driver.provider.common.currentUserToken

/**
 *  描述：获取子的消息列表
 */
class SubMessageReq (val messageType: String){

    /**
     * 拼接参数
     */
    fun convertParams():Map<String,String>{
        // Unlike ReadMessageReq, no type key is sent here.
        return mapOf("uid" to currentUserId(),
                "token" to currentUserToken(),
                "messageType" to messageType)
    }
}
