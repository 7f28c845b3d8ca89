/*
 * Builds the parameters for liking an answer, pairing the answer id with BaseConstant.userId as it
 * stands when convertParams runs.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant

/**
 * 给答案点赞请求
 *
 */
class QAGiveLikeReq(private val answerId: String) {

    fun convertParams(): Map<String, Any> {
        return mapOf(
            "uid" to BaseConstant.userId,
            "answerId" to answerId
        )
    }
}
