/*
 * Converts EditLineNoAuthParams into a mutable string map for a line edit request. Every field is
 * written in one putAll, and then the optional ones are added only when they hold text. The user
 * id is read from UserPrefsUtils each time convertParams runs.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.data.api.params.EditLineNoAuthParams
import com.ralneno.driver.user.utils.UserPrefsUtils

data class EditLineNoAuthReq(
    val params: EditLineNoAuthParams
) {
    fun convertParams() = mutableMapOf<String, String>().apply {

        // The id passes through toString, so it need not be a String in the params. All other
        // values are sent exactly as the params hold them, even when empty.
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
                "id" to params.id.toString()
            )
        )

        // When effectiveTime is blank or only whitespace, such as "  ", no effectiveTime key is
        // added, because none is put earlier.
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
