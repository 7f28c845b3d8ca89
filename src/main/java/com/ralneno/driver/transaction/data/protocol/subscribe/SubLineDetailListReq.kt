/*
 * Builds the subscription detail query for the given uid, always asking for page 1 with page size
 * 1000.
 */
package com.ralneno.driver.transaction.data.protocol.subscribe

//查询订阅列表详情
data class SubLineDetailListReq(val uid: String) {
    fun convertParams(): Map<String, String> {
        return mapOf(
            "uid" to uid,
            "pageNum" to "1",
            "pageSize" to "1000"
        )
    }
}
