/*
 * Builds the subscription list query from the stored uid and token with a fixed status of 1. The
 * class holds no state of its own.
 */
package com.ralneno.driver.transaction.data.protocol.subscribe

import com.ralneno.driver.base.common.BaseConstant

//查询订阅列表
class SubLineListReq {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "uid" to BaseConstant.userId,
            "token" to BaseConstant.token,
            "status" to "1"
        )
    }
}
