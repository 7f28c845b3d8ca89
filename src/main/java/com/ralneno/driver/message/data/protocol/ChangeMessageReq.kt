/*
 * Turns a message change request, made of its type and ids, into the parameter map sent to the
 * server.
 */
package com.ralneno.driver.message.data.protocol

import com.ralneno.driver.provider.common.currentUserId
import com.ralneno.driver.provider.common.currentUserToken

/**
 *  描述：删除消息
 */
class ChangeMessageReq (val type: String,val ids: String){

    /**
     * 拼接参数
     */
    fun convertParams():Map<String,String>{
        // uid and token are read again on every call, so the map uses the current user's values.
        return mapOf("uid" to currentUserId(),
                "token" to currentUserToken(),
                "type" to type,
                "ids" to ids)
    }

}
