/*
 * Builds query fields for a goods search. It follows GoodsReq field for field and adds
 * queryByIdOrName. The fixed paging, status and channel values are always present, and every other
 * field, uid included, is written only when it is non-blank.
 */
package com.ralneno.driver.transaction.data.protocol.goods

import com.blankj.utilcode.util.StringUtils
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.transaction.data.params.GoodsSearchParams

data class GoodsSearchReq(
    val params: GoodsSearchParams,
) {
    /**
     * Every field is read from params and BaseConstant.userId at call time, and the result goes
     * into a new mutable map that the caller may extend.
     */
    fun convertParams(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        // rows is fixed at 10 per page, and page is sent as its decimal text, so page 2 becomes
        // "2".
        map["rows"] = "10"
        map["page"] = params.page.toString()
        map["status"] = "1"
        map["channel"] = "android"
        if (!StringUtils.isTrimEmpty(BaseConstant.userId)) {
            map["uid"] = BaseConstant.userId
        }
        if (!StringUtils.isTrimEmpty(params.startProvince)) {
            map["startProvince"] = params.startProvince
        }
        if (!StringUtils.isTrimEmpty(params.startCity)) {
            map["startCity"] = params.startCity
        }
        if (!StringUtils.isTrimEmpty(params.startCountry)) {
            map["startCountry"] = params.startCountry
        }
        if (!StringUtils.isTrimEmpty(params.endProvince)) {
            map["endProvince"] = params.endProvince
        }
        if (!StringUtils.isTrimEmpty(params.endCity)) {
            map["endCity"] = params.endCity
        }
        if (!StringUtils.isTrimEmpty(params.vehicleTypeId)) {
            map["vehicleTypeId"] = params.vehicleTypeId
        }
        if (!StringUtils.isTrimEmpty(params.category)) {
            map["category"] = params.category
        }

        if (!StringUtils.isTrimEmpty(params.lat)) {
            map["lat"] = params.lat
        }

        if (!StringUtils.isTrimEmpty(params.lon)) {
            map["lon"] = params.lon
        }


        if (!StringUtils.isTrimEmpty(params.sortOrder)) {
            map["sortOrder"] = params.sortOrder
        }

        // queryByIdOrName is the only field this request adds over GoodsReq, and a whitespace-only
        // query such as "   " is dropped instead of sent.
        if (!StringUtils.isTrimEmpty(params.queryByIdOrName)) {
            map["queryByIdOrName"] = params.queryByIdOrName
        }

        return map
    }
}
