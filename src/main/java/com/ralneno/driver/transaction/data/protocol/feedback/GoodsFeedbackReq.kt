/*
 * Builds the form fields for a goods feedback submission. The token and uid come from BaseConstant
 * when the map is built, the other fields come from GoodsFeedbackParams, and channel is fixed to
 * android.
 */
package com.ralneno.driver.transaction.data.protocol.feedback

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.transaction.data.params.GoodsFeedbackParams

class GoodsFeedbackReq(var feedbackParams: GoodsFeedbackParams) {

    /**
     * Each call returns a new read-only map, and token and uid are always included even when
     * blank.
     */
    fun convertParams(): Map<String, String> {
        return mapOf(
            Pair("token", BaseConstant.token),
            Pair("uid", BaseConstant.userId),
            Pair("logisticsId", feedbackParams.logisticsId),
            Pair("mobile", feedbackParams.mobile),
            Pair("bizType", feedbackParams.bizType),
            Pair("bizContent", feedbackParams.bizContent),
            Pair("bizProblem", feedbackParams.bizProblem),
            Pair("channel", "android")
        )
    }

}
