/*
 * Builds a login form that pairs the given mobile and password with the current stored user id, a
 * fixed android channel and this device's unique id from DeviceUtils.
 */
package com.ralneno.driver.user.data.protocol

import com.blankj.utilcode.util.DeviceUtils
import com.ralneno.driver.user.utils.UserPrefsUtils

data class OtherAccountLoginReq(val mobile: String, val password: String) {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "uid" to UserPrefsUtils.getUserId(),
            "channel" to "android",
            "deviceNumber" to DeviceUtils.getUniqueDeviceId(),
            "mobile" to mobile,
            "password" to password,
        )
    }
}
