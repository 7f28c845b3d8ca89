/*
 * Builds the request map for adding an account by mobile number, together with the stored uid and
 * token, the device id and a fixed "android" channel.
 */
package com.ralneno.driver.user.data.protocol

import com.blankj.utilcode.util.DeviceUtils
import com.ralneno.driver.user.utils.UserPrefsUtils

data class AddAccountReq(val mobile: String) {
    fun convertParams(): Map<String, String?> =
        mapOf(
            "uid" to UserPrefsUtils.getUserId(),
            "token" to UserPrefsUtils.getUserToken(),
            "deviceNumber" to DeviceUtils.getUniqueDeviceId(),
            "mobile" to mobile,
            "channel" to "android"
        )
}
