/*
 * Turns an AuthBaseParams into the string form fields of a base-info authentication request,
 * adding the stored user id, token and a fixed android channel.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.provider.data.protocol.params.AuthBaseParams

data class AuthBaseInfoReq(val params: AuthBaseParams) {

    /**
     * Nine keys are always present; companyName, endDate and vehicleSize are appended only when
     * non-null, so a null endDate leaves that key out entirely.
     */
    fun convertParams(): Map<String, String> =
        mapOf(
            "id" to params.id,
            "uid" to BaseConstant.userId,
            "token" to BaseConstant.token,
            "role" to params.role,
            "trueName" to params.trueName,
            "identityCard" to params.identityCard,
            "certificates" to params.certificates,
            "channel" to "android",
            "creditCode" to params.creditCode
        ) + listOfNotNull(params.companyName?.let { "companyName" to it }, params.endDate?.let { "endDate" to it },
            params.vehicleSize?.let { "vehicleSize" to it })

}
