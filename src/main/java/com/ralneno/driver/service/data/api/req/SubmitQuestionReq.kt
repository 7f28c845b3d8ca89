/*
 * Makes the parameters for a new question: uid from BaseConstant.userId at call time, plus the
 * given title and content.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant

/**
 * 提问请求
 */
class SubmitQuestionReq(private val title: String, private val content: String) {

    fun convertParams(): Map<String, Any> {
        return mapOf("uid" to BaseConstant.userId, "title" to title, "content" to content)
    }
}
