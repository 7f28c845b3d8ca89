/*
 * Carries no state; convertParams reads the stored uid and token fresh on each call.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.utils.UserPrefsUtils

class ShareReq {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "uid" to UserPrefsUtils.getUserId(),
            "token" to UserPrefsUtils.getUserToken(),
        )
    }
}
