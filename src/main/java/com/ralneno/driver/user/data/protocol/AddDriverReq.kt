/*
 * Turns the driver name and mobile from AddDriverParams into a request map and adds the stored
 * token and uid.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.data.api.params.AddDriverParams
import com.ralneno.driver.user.utils.UserPrefsUtils

data class AddDriverReq(val params: AddDriverParams) {
    fun convertParams(): Map<String, String?> = mapOf(
        "token" to UserPrefsUtils.getUserToken(),
        "uid" to UserPrefsUtils.getUserId(),
        "driveName" to params.driveName,
        "mobile" to params.mobile
    )
}
