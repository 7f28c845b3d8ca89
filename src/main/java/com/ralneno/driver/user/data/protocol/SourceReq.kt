/*
 * Builds a form holding only the stored user id, read per call.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.utils.UserPrefsUtils

class SourceReq {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "uid" to UserPrefsUtils.getUserId(),
        )
    }
}
