/*
 * Packs a mobile number and verification code into a flat string map, adding fixed channel and
 * source entries alongside them.
 */
package com.ralneno.driver.user.data.protocol

/**
 * 验证登录或注册
 * @param code
 * @param mobile
 */
data class VerifyLoginOrRegisterReq(
    val mobile: String,
    val code: String) {

    fun convertParams(): Map<String, String> {
        return mapOf(
            "mobile" to mobile,
            "code" to code,
            "channel" to "android",
            "source" to "app"
        )
    }
}
