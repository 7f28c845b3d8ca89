/*
 * Builds paging parameters for the given page, with ten rows per page.
 */
package com.ralneno.driver.base.data.net

data class BaseReq(val page: Int) {
    fun convertParams(): Map<String, Int> {
        return mapOf("page" to page, "rows" to 10)
    }
}
