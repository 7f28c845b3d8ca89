/*
 * Builds the collection request for one logistics news item, taking uid from BaseConstant.userId
 * rather than UserPrefsUtils.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.base.common.BaseConstant

data class CollectionReq(val logisticsNewsId: String) {
    fun convertParams(): Map<String, String?> = mapOf(
        "logisticsNewsId" to logisticsNewsId,
        "uid" to BaseConstant.userId
    )
}
