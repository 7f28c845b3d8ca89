/*
 * Builds a password-change form: stored uid and token plus the given code, with rePass sent under
 * the key newPassword.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.utils.UserPrefsUtils

data class UpdatePassReq(val code: String, val rePass: String) {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "uid" to UserPrefsUtils.getUserId(),
            "token" to UserPrefsUtils.getUserToken(),
            "code" to code,
            "newPassword" to rePass,
        )
    }
}
