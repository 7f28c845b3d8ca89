/*
 * Builds the edit parameters id, uid, title and content; every value is a String although the map
 * is typed Any, and uid is read at call time.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant

/**
 * 修改问题请求：SubmitQuestionReq 的字段加上问题 id
 */
class EditQuestionReq(private val id: String, private val title: String, private val content: String) {

    fun convertParams(): Map<String, Any> {
        return mapOf("id" to id, "uid" to BaseConstant.userId, "title" to title, "content" to content)
    }
}
