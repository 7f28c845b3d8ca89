/*
 * Builds a driver list query for page 1 with a page size of 1000, plus the stored user id and the
 * given type, which defaults to empty.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.utils.UserPrefsUtils

data class DriverReq(
        val type: String = ""
) {
    fun convertParams() = mapOf(
            "uid" to UserPrefsUtils.getUserId(),
            "pageSize" to "1000",
            "pageNum" to "1",
            "type" to type
    )
}
