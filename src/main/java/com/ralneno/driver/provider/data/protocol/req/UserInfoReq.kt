/*
 * Builds the user info request params from the uid and token held in BaseConstant, with type fixed
 * to logistics.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.ralneno.driver.base.common.BaseConstant

class UserInfoReq {
    fun convertParams(): Map<String, String> {
        // BaseConstant is read when this method runs, not when the object is built, so the current
        // session values are sent.
        var params = mapOf("uid" to BaseConstant.userId,
                "token" to BaseConstant.token,
                "type" to "logistics")
        return params
    }
}
