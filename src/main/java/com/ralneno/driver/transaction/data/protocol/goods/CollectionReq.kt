/*
 * Sends the news id together with the current user id, and uid is sent even when it is blank.
 */
package com.ralneno.driver.transaction.data.protocol.goods

import com.ralneno.driver.base.common.BaseConstant

data class CollectionReq(
    val logisticsNewsId: String
) {
    fun convertParams(): Map<String, String> {
        return mapOf(Pair("logisticsNewsId", logisticsNewsId), Pair("uid", BaseConstant.userId))
    }
}
