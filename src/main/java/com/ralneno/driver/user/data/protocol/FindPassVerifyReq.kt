/*
 * Packs the mobile number, code and password into a reset request map. The password is sent under
 * "newPassword", and the channel is always "android".
 */
package com.ralneno.driver.user.data.protocol

data class FindPassVerifyReq(
        val mobile: String,
        val code: String,
        val password: String
) {
    fun convertParams() = mapOf(
            "mobile" to mobile,
            "code" to code,
            "channel" to "android",
            "newPassword" to password
    )
}
