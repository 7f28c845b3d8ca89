/*
 * Builds the message menu request parameters, which carry only the current user's uid and token.
 */
package com.ralneno.driver.message.data.protocol

import com.ralneno.driver.provider.common.currentUserId
import com.ralneno.driver.provider.common.currentUserToken

/**
 *  描述：消息菜单
 */
class MessageMenuReq {
    /**
     * 拼接参数
     */
    fun convertParams():Map<String,String>{
        return mapOf("uid" to currentUserId(),
                "token" to currentUserToken())
    }
}
