/*
 * Builds query parameters for page 1, using the given row count and uid.
 */
package com.ralneno.driver.base.data.net

data class BaseIdRowReq(val uid: Int, val rowNum: Int) {
    fun convertParams(): Map<String, Int> {
        return mapOf("page" to 1, "rows" to rowNum, "uid" to uid)
    }
}
