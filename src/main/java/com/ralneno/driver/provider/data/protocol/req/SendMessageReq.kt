/*
 * Builds the form fields for a message request to a phone number, tagged with this device's id.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.blankj.utilcode.util.DeviceUtils

/**
 * Describe: 手机号
 */

class SendMessageReq(val mobile: String, val type: String) {
    /**
     * Uses no stored uid or token; deviceToken is read from DeviceUtils on every call.
     */
    fun convertParams(): Map<String, String> =
        mapOf(
            "mobile" to mobile,
            "type" to type,
            "deviceToken" to DeviceUtils.getUniqueDeviceId()
        )
}
