/*
 * Wraps a news item id into a one-entry request parameter map.
 */
package com.ralneno.driver.service.data.api.req

/**
 * 行业动态详情请求
 */
class NewsInfoReq(private val id: String) {

    fun convertParams(): Map<String, Any> {
        return mapOf("id" to id)
    }
}
