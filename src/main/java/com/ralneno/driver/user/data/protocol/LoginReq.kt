/*
 * Builds the login form map, sending pwd as password plus a fixed android channel.
 */
package com.ralneno.driver.user.data.protocol

data class LoginReq(
    val mobile: String,
    val pwd: String,

    ) {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "mobile" to mobile,
            "password" to pwd,
            "channel" to "android",
        )
    }
}
