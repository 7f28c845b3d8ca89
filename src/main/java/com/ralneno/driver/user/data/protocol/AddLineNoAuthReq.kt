/*
 * Builds the line-posting request map for the no-auth flow. The stored uid, start and end
 * province, city and county, car ids, contacts, fee and remark all go into one mutable map, and
 * effectiveTime is added only when it has content. Unlike AddLineReq, it sends no isUrgent flag.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.data.api.params.AddLineNoAuthParams
import com.ralneno.driver.user.utils.UserPrefsUtils

data class AddLineNoAuthReq(val params: AddLineNoAuthParams) {
    fun convertParams(): Map<String, String?> {
        return mutableMapOf<String, String>().apply {
            putAll(
                mapOf(
                    "uid" to UserPrefsUtils.getUserId(),
                    "startProvince" to params.startProvince,
                    "startCity" to params.startCity,
                    "startCounty" to params.startCounty,
                    "endProvince" to params.endProvince,
                    "endCity" to params.endCity,
                    "endCounty" to params.endCounty,
                    "userCarIds" to params.userCarIds,
                    "contacts" to params.contacts,
                    "contactsTel" to params.contactsTel,
                    "expectedFee" to params.expectedFee,
                    "remark" to params.remark
                )
            )
            // effectiveTime is the only key left out when blank. expectedFee and remark are
            // already in the map from putAll, so these two puts write back the same values.
            if (params.effectiveTime.isNotBlank()) {
                put("effectiveTime", params.effectiveTime)
            }
            if (params.expectedFee.isNotBlank()) {
                put("expectedFee", params.expectedFee)
            }
            if (params.remark.isNotBlank()) {
                put("remark", params.remark)
            }
        }
    }
}
