/*
 * Builds request parameters for one subscription id, adding the stored user id and token from
 * BaseConstant.
 */
package com.ralneno.driver.transaction.data.protocol.subscribe

import com.ralneno.driver.base.common.BaseConstant

//删除订阅
data class AddSubReq(
    val id:String
) {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "id" to id,
            "uid" to BaseConstant.userId,
            "token" to BaseConstant.token
        )
    }
}
