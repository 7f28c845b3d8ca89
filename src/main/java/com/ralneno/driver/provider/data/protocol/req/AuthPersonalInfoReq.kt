/*
 * Turns an AuthDriverParams into the string form fields of a personal authentication request,
 * combining identity, vehicle and certificate values with the stored user id and token.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.provider.data.protocol.params.AuthDriverParams

data class AuthPersonalInfoReq(val params: AuthDriverParams){
    /**
     * The role is always sent as "driver", whatever the params hold, and the channel is always
     * "android"; every other entry except uid and token is copied straight from params.
     */
    fun convertParams(): Map<String, String> =
        mapOf(
            "id" to params.id,
            "uid" to BaseConstant.userId,
            "token" to BaseConstant.token,
            "role" to "driver",
            "trueName" to params.trueName,
            "identityCard" to params.identityCard,
            "vehicleNumber" to params.vehicleNumber,
            "loads" to params.loads,
            "vehicleType" to params.vehicleType,
            "businessScope" to params.businessScope,
            "certificates" to params.certificates,
            "channel" to "android",
            "creditCode" to params.creditCode
        )

}
