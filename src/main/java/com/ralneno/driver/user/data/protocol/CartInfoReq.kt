/*
 * Maps vehicle details from CartInfoParams into a request map. pUid is the stored id of the
 * logged-in user, while uid comes from the params, so the two can hold different ids.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.data.api.params.CartInfoParams
import com.ralneno.driver.user.utils.UserPrefsUtils

data class CartInfoReq(val params: CartInfoParams) {
    fun convertParams(): Map<String, String?> = mapOf(
        "id" to params.id,
        "pUid" to UserPrefsUtils.getUserId(),
        "uid" to params.uid,
        "numberPlates" to params.numberPlates,
        "mountNumber" to params.mountNumber,
        "loads" to params.loads,
        "vehicleType" to params.vehicleType,
        "ractorLicencePositive" to params.ractorLicencePositive,
        "trailerLicencePositive" to params.trailerLicencePositive
    )
}
