/*
 * Packs a driver name with the stored token and uid into a request map, with the name under the
 * key driverName.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.utils.UserPrefsUtils

data class AutoInputReq(val name: String) {
    fun convertParams(): Map<String, String?> = mapOf(
        "token" to UserPrefsUtils.getUserToken(),
        "uid" to UserPrefsUtils.getUserId(),
        "driverName" to name
    )
}
