/*
 * Builds parameters that request page 1 with a caller-chosen row count.
 */
package com.ralneno.driver.base.data.net

data class BaseRowReq(val rowNum: Int) {
    fun convertParams(): Map<String, Int> {
        return mapOf("page" to 1, "rows" to rowNum)
    }
}
