/*
 * Builds the question-detail parameters from the constructor's id, paging values and sortOrder,
 * plus BaseConstant.userId read on each call.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant

/**
 * 问答详情请求
 */
class QAInfoReq(
    private val id: String,
    private val page: Int,
    private val rows: Int,
    private val sortOrder: Int
) {

    fun convertParams(): Map<String, Any> {
        return mapOf(
            "id" to id,
            "uid" to BaseConstant.userId,
            "page" to page,
            "rows" to rows,
            "sortOrder" to sortOrder
        )
    }
}
