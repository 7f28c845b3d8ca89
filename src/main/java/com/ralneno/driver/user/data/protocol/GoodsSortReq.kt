/*
 * Supplies one fixed parameter, type "logisticsNewsSortOrder", for a sort order request. The class
 * holds no state.
 */
package com.ralneno.driver.user.data.protocol

class GoodsSortReq() {
    fun convertParams() = mapOf(
        "type" to "logisticsNewsSortOrder"
    )
}
