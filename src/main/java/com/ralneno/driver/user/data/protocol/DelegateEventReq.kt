/*
 * Packs an item id and its entrustType with the stored uid into the request map for a delegation
 * event.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.utils.UserPrefsUtils

data class DelegateEventReq(
    val id: String,
    val entrustType: String,
) {
    fun convertParams(): Map<String, String?> =
        mapOf(
            "id" to id,
            "uid" to UserPrefsUtils.getUserId(),
            "entrustType" to entrustType
        )
}
