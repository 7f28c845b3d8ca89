/*
 * Builds the form fields for a list request for the current user's drivers, filtered by type.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.ralneno.driver.base.common.BaseConstant

data class DriverReq(val type: String = "") {
    /**
     * Asks for page 1 with a page size of 1000, so one call fetches up to 1000 entries.
     */
    fun convertParams(): Map<String, String> =
        mapOf(
            "uid" to BaseConstant.userId,
            "pageSize" to 1000.toString(),
            "pageNum" to 1.toString(),
            "type" to type
        )
}
