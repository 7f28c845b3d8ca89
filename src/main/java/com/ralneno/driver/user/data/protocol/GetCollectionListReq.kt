/*
 * Builds a paged collection list query from the page and rows strings, plus the user id, which
 * UserPrefsUtils supplies each time convertParams runs.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.utils.UserPrefsUtils

/**
 * @property page String
 * @property rows String
 */
data class GetCollectionListReq(
        val page: String,
        val rows: String
) {
    fun convertParams() = mapOf(
            "uid" to UserPrefsUtils.getUserId(),
            "page" to page, "rows" to rows
    )
}
