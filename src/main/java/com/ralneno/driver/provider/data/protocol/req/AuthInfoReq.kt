/*
 * Builds the form fields for fetching authentication info for the current user, using the stored
 * uid and token.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.ralneno.driver.base.common.BaseConstant

/**
 * authRole is "logistics" when the caller gives none.
 */
data class AuthInfoReq(val authRole: String = "logistics") {
    fun convertParams(): Map<String, String> =
        mapOf(
            "uid" to BaseConstant.userId,
            "authRole" to authRole,
            "token" to BaseConstant.token,
            "channel" to "android"
        )
}
