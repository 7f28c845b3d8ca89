/*
 * Flattens an AddSubParams into a string map of user id, start and end province, city and county,
 * and vehicle type id, for the add-subscription request.
 */
package com.ralneno.driver.transaction.data.protocol.subscribe

import com.ralneno.driver.transaction.data.params.AddSubParams

//添加订阅
data class AddSubItemReq(val params: AddSubParams) {
    /**
     * No token is added, and uid comes from params instead of BaseConstant.
     */
    fun convertParams(): Map<String, String> {
        return mapOf(
            "uid" to params.uid,
            "startProvince" to params.startProvince,
            "startCity" to params.startCity,
            "startCounty" to params.startCounty,
            "endProvince" to params.endProvince,
            "endCity" to params.endCity,
            "endCounty" to params.endCounty,
            "vehicleTypeId" to params.vehicleTypeId
        )
    }
}
