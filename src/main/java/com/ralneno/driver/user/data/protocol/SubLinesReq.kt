/*
 * Always asks for the first page of 10 rows for the stored user id.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.utils.UserPrefsUtils

class SubLinesReq {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "uid" to UserPrefsUtils.getUserId(),
            "pageNum" to "1",
            "pageSize" to "10",
        )
    }
}
