/*
 * Converts EditLineParams into a mutable string map for a line edit request. All fields are
 * written in one putAll, then effectiveTime is added only when it has text. Unlike the
 * EditLineNoAuthParams request, this one also sends isUrgent.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.data.api.params.EditLineParams
import com.ralneno.driver.user.utils.UserPrefsUtils

data class EditLineReq(
    val params: EditLineParams
) {
    fun convertParams() = mutableMapOf<String, String>().apply {

        // The user id is read from UserPrefsUtils each time this runs. Both isUrgent and id are
        // sent as their toString text, whatever their declared types.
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
                "isUrgent" to params.isUrgent.toString(),
                "id" to params.id.toString()
            )
        )

        // A blank effectiveTime leaves the key out of the map entirely rather than sending it
        // empty. For example, "" or "   " yields no effectiveTime entry.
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
