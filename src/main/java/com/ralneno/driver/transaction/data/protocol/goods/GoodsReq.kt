/*
 * Turns GoodsParams into query fields for a paged goods list. The fixed paging, status and channel
 * fields are always set first. After that, each optional filter, including uid, is added only when
 * its value is non-blank, so a blank filter is left out instead of being sent empty.
 */
package com.ralneno.driver.transaction.data.protocol.goods

import com.blankj.utilcode.util.StringUtils
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.transaction.data.params.GoodsParams

data class GoodsReq(val params: GoodsParams) {
    /**
     * Returns a new mutable map, so the caller can add more keys before sending.
     */
    fun convertParams(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        // The page size is fixed at 10 rows, and the page number is sent as text, so page = 3 goes
        // out as "3" beside rows "10".
        map["rows"] = "10"
        map["page"] = params.page.toString()
        map["status"] = "1"
        map["channel"] = "android"
        // isTrimEmpty is true for null or whitespace-only text, so a userId of "  " leaves uid out
        // entirely, unlike the other requests, which always send it.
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

        return map
    }
}
