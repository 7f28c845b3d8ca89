/*
 * Sends one id under the plural key ids, together with the stored token and uid, for a cart
 * deletion.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.utils.UserPrefsUtils

data class DeleteCartReq(val id: String) {
    fun convertParams(): Map<String, String?> = mapOf(
        "ids" to id,
        "token" to UserPrefsUtils.getUserToken(),
        "uid" to UserPrefsUtils.getUserId()
    )
}
