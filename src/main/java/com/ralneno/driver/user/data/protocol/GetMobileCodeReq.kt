/*
 * Maps a mobile number and a type into the two fields of a mobile code request, with no stored
 * user data added.
 */
package com.ralneno.driver.user.data.protocol

data class GetMobileCodeReq(
        val mobile: String,
        val type: String
) {
    fun convertParams() = mapOf(
            "mobile" to mobile,
            "type" to type
    )
}
