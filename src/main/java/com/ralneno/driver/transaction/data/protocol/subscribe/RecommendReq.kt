/*
 * Builds parameters for the recommended-lines query, filtered by start province, adding the stored
 * uid and token.
 */
package com.ralneno.driver.transaction.data.protocol.subscribe

import com.ralneno.driver.base.common.BaseConstant

//查询首页推荐专线
data class RecommendReq(
    val startProvince: String
) {
    /**
     * status is always the fixed string 1.
     */
    fun convertParams(): Map<String, String> {
        return mapOf(
            "startProvince" to startProvince,
            "uid" to BaseConstant.userId,
            "token" to BaseConstant.token,
            "status" to "1"
        )
    }
}
