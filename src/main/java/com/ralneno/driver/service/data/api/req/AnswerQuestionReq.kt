/*
 * Packs questionId and answer, with BaseConstant.userId under "uid", into a three-entry request
 * map. Both values are sent exactly as passed.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant

class AnswerQuestionReq(private val questionId: String, private val answer: String) {

    fun convertParams(): Map<String, Any> {
        return mapOf(
            "uid" to BaseConstant.userId,
            "answer" to answer,
            "questionId" to questionId
        )
    }
}
