/*
 * Takes no input; every value is read when convertParams runs, from the stored uid and token and
 * the DeviceUtils unique device id.
 */
package com.ralneno.driver.user.data.protocol

import com.blankj.utilcode.util.DeviceUtils
import com.ralneno.driver.user.utils.UserPrefsUtils

class OtherAccountReq {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "uid" to UserPrefsUtils.getUserId(),
            "token" to UserPrefsUtils.getUserToken(),
            "deviceNumber" to DeviceUtils.getUniqueDeviceId(),
        )
    }
}
