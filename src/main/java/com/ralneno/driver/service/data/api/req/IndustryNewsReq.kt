/*
 * Turns a news-list query into a request parameter map, sending the page size under the key rows.
 * It adds newsType only when the value is nonzero, so negative values are sent as given.
 */
package com.ralneno.driver.service.data.api.req

/**
 * 行业动态列表请求
 *
 */
class IndustryNewsReq(private val newsType: Int, private val pageSize: Int, private val page: Int) {

    fun convertParams(): Map<String, Int> {
        return if (newsType == 0) {    // newsType 为 0 时不传该参数
            mapOf(
                "rows" to pageSize,
                "page" to page
            )
        } else {
            mapOf(
                "newsType" to newsType,
                "rows" to pageSize,
                "page" to page
            )
        }
    }

}
