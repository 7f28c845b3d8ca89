/*
 * Builds paged call-record query parameters as an integer map, with uid read from BaseConstant.
 */
package com.ralneno.driver.transaction.data.protocol.subscribe

import com.ralneno.driver.base.common.BaseConstant

//通话记录
data class CallRecordReq(
    val type: Int,//操作类型 -1:全部
    var page: Int, //页码
    var rows: Int //条数
) {
    /**
     * String.toInt throws NumberFormatException if BaseConstant.userId is not a whole number.
     */
    fun convertParams(): Map<String, Int> {
        // Type -1 means all types, so the type key is left out. For example, type 2, page 1, rows
        // 20 gives uid, type=2, page=1, rows=20.
        return if (type==-1){
            mapOf(
                "uid" to BaseConstant.userId.toInt(),
                "page" to page,
                "rows" to rows
            )
        }else{
            mapOf(
                "uid" to BaseConstant.userId.toInt(),
                "type" to type,
                "page" to page,
                "rows" to rows
            )
        }
    }
}
