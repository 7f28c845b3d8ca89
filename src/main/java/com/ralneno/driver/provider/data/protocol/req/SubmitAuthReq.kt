/*
 * Builds the form fields that submit the current user's authentication, using the stored uid and
 * token.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.ralneno.driver.base.common.BaseConstant

/**
 * Without arguments, type is "logistics" and isChanged is "2".
 */
data class SubmitAuthReq(val type: String = "logistics", val isChanged: String = "2") {
    fun convertParams(): Map<String, String> =
        mapOf(
            "uid" to BaseConstant.userId,
            "token" to BaseConstant.token,
            "type" to type,
            "isChanged" to isChanged,
            "channel" to "android"
        )
}
