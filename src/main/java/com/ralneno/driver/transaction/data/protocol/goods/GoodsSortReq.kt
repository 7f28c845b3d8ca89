/*
 * Builds a one-entry request whose type is always logisticsNewsSortOrder, and each call returns a
 * new map.
 */
package com.ralneno.driver.transaction.data.protocol.goods

class GoodsSortReq() {
    fun convertParams(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["type"] = "logisticsNewsSortOrder"
        return map
    }
}
