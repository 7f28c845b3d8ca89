/*
 * Turns SourceListParams into a paged query form, adding the stored uid.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.data.api.params.SourceListParams
import com.ralneno.driver.user.utils.UserPrefsUtils

data class SourceListReq(val params: SourceListParams) {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "page" to params.page.toString(),
            "rows" to "10",
            "uid" to UserPrefsUtils.getUserId(),
            "startTime" to params.startTime,
            "endTime" to params.endTime,
            "type" to params.type,
        )
    }
}
