/*
 * Turns a CarInfoParams into the string form fields describing one vehicle, tagged with the
 * current user's id.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.provider.data.protocol.params.CarInfoParams

data class CarInfoReq(val params: CarInfoParams) {

    /**
     * The stored user id goes under the key "pUid" rather than "uid", and no token is added; the
     * other six values are copied from params unchanged.
     */
    fun convertParams(): Map<String, String> =
        mapOf(
            "id" to params.id,
            "pUid" to BaseConstant.userId,
            "numberPlates" to params.numberPlates,
            "loads" to params.loads,
            "vehicleType" to params.vehicleType,
            "businessScope" to params.businessScope,
            "ractorLicencePositive" to params.ractorLicencePositive
        )
}
