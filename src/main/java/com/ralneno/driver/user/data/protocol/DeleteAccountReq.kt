/*
 * Builds the delete-account request from a mobile number plus the stored uid and token and the
 * device id. Unlike AddAccountReq, it sends no channel.
 */
package com.ralneno.driver.user.data.protocol

import com.blankj.utilcode.util.DeviceUtils
import com.ralneno.driver.user.utils.UserPrefsUtils

data class DeleteAccountReq(val mobile: String) {
    fun convertParams(): Map<String, String?> =
        mapOf(
            "uid" to UserPrefsUtils.getUserId(),
            "token" to UserPrefsUtils.getUserToken(),
            "deviceNumber" to DeviceUtils.getUniqueDeviceId(),
            "mobile" to mobile
        )
}
