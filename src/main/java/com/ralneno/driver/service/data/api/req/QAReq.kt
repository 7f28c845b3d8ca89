/*
 * Builds question list or search parameters. It sends searchKey unchanged, even when empty,
 * alongside the user id, paging values and isPersonalCenter as a Boolean.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant

/**
 * 问答列表、搜索问答请求
 *
 */
class QAReq(
    private val searchKey: String,
    private val isPersonalCenter: Boolean,
    private val page: Int,
    private val rows: Int
) {

    fun convertParams(): Map<String, Any> {
        return mapOf(
            "uid" to BaseConstant.userId,
            "searchKey" to searchKey,
            "page" to page,
            "rows" to rows,
            "isPersonalCenter" to isPersonalCenter
        )
    }
}
