/*
 * Builds a paged request with BaseConstant.userId as "uid", page unchanged, pageSize renamed to
 * "rows" and type renamed to "serviceType".
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant

class GetContactReq(private val page: Int, private val pageSize: Int, private val type:String) {

    fun convertParams(): Map<String, Any> {

        return mapOf(
            "uid" to BaseConstant.userId,
            "page" to page,
            "rows" to pageSize,
            "serviceType" to type
        )
    }
}
