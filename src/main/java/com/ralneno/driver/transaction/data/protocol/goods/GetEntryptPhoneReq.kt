/*
 * Builds phone-binding request fields from a phone number and news id supplied by the caller, plus
 * the current user id.
 */
package com.ralneno.driver.transaction.data.protocol.goods

import com.ralneno.driver.base.common.BaseConstant

class GetEntryptPhoneReq(
    var oldPhoneNum: String,
    val logisticsNewsId: String
) {

    /**
     * oldPhoneNum is sent as bindNumberA, while middleNumber and bindNumberB are always sent as
     * empty strings.
     */
    fun convertParams(): Map<String, String> {
        return mapOf(
            Pair("middleNumber", ""),
            Pair("bindNumberA", oldPhoneNum),
            Pair("bindNumberB", ""),
            Pair("logisticsNewsId", logisticsNewsId),
            Pair("uid", BaseConstant.userId)
        )
    }

}
