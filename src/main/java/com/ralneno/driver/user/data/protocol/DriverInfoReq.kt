/*
 * Turns DriverInfoParams into a mutable map of string request fields. It mixes the params' own
 * values with the signed-in user's id, read from UserPrefsUtils.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.data.api.params.DriverInfoParams
import com.ralneno.driver.user.utils.UserPrefsUtils

data class DriverInfoReq(
    val params: DriverInfoParams
) {
    fun convertParams(): Map<String, String> = mutableMapOf<String, String>().apply {
        this["id"] = params.id

        // "pUid" is read from stored preferences each time convertParams runs, while "uid" below
        // comes from params, so the two values can differ.
        this["pUid"] = UserPrefsUtils.getUserId()

        this["uid"] = params.uid
        this["name"] = params.name
        this["mobile"] = params.mobile
        this["qualificationOne"] = params.qualificationOne
    }
}
