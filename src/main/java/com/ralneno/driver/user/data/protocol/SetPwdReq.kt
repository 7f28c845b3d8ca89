package com.ralneno.driver.user.data.protocol

data class SetPwdReq(
    val mobile: String,
    val password: String,
    val company: String,
    val code: String,
    val phoneCode: String,
) {
    // The SMS code goes out as "code", while the trade id field is named "code" here.
    fun convertParams(): Map<String, String> {
        // Only this request adds "source" set to "app"; the SMS code is sent as "code" and the
        // trade id as "tradeId".
        return mapOf(
            "mobile" to mobile,
            "password" to password,
            "code" to phoneCode,
            "source" to "app",
            "company" to company,
            "channel" to "android",
            "tradeId" to code,
        )
    }
}
