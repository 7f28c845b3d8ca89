/*
 * Builds the line-posting request map. The stored uid, start and end province, city and county,
 * car ids, contacts, fee, remark and isUrgent all go into one mutable map, and effectiveTime is
 * appended only when it is not blank.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.data.api.params.AddLineParams
import com.ralneno.driver.user.utils.UserPrefsUtils

data class AddLineReq(val params: AddLineParams) {
    fun convertParams(): Map<String, String?> {
        return mutableMapOf<String, String>().apply {
            // isUrgent is sent as its toString() text, because every value in this map is a
            // String.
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
                    "remark" to params.remark,
                    "isUrgent" to params.isUrgent.toString()
                )
            )
            // A blank or whitespace-only effectiveTime leaves the key out entirely. The
            // expectedFee and remark checks below only rewrite values that putAll already set, so
            // those keys are present even when blank.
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
