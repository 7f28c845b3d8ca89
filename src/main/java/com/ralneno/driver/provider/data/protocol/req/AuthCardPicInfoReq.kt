/*
 * Turns an AuthCardPicDriverParams into the string form fields for an authentication request that
 * carries a car id and certificate data.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.provider.data.protocol.params.AuthCardPicDriverParams

data class AuthCardPicInfoReq(val params: AuthCardPicDriverParams) {

    /**
     * Adds the stored user id, but unlike AuthBaseInfoReq it sends no token or channel entry.
     */
    fun convertParams(): Map<String, String> =
        mapOf(
            "id" to params.id,
            "uid" to BaseConstant.userId,
            "role" to params.role,
            "trueName" to params.trueName,
            "identityCard" to params.identityCard,
            "carId" to params.carId,
            "certificates" to params.certificates,
        )

}
