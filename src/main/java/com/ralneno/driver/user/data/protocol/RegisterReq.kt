/*
 * Builds the registration form; the code property is sent under the key tradeId, not code,
 * alongside a fixed android channel.
 */
package com.ralneno.driver.user.data.protocol

data class RegisterReq(
    val mobile: String,
    val password: String,
    val company: String,
    val code: String,
) {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "mobile" to mobile,
            "password" to password,
            "company" to company,
            "tradeId" to code,
            "channel" to "android",
        )
    }
}
