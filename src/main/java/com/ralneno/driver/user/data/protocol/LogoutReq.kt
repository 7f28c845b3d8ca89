/*
 * Builds the logout form from mobile and code, adding the stored user id read when convertParams
 * runs.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.utils.UserPrefsUtils

data class LogoutReq(
    val mobile: String, val code: String
) {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "mobile" to mobile,
            "code" to code,
            "uid" to UserPrefsUtils.getUserId(),
        )
    }
}
