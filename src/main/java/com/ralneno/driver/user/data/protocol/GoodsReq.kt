/*
 * Builds a goods list query map. Fixed fields come first, then each filter from GoodsParams is
 * added only when it holds non-whitespace text.
 */
package com.ralneno.driver.user.data.protocol

import com.blankj.utilcode.util.StringUtils
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.user.data.api.params.GoodsParams

data class GoodsReq(
    val params: GoodsParams
) {
    fun convertParams() = mutableMapOf<String, String>().apply {
        // The user id here comes from BaseConstant.userId, not from UserPrefsUtils as in the
        // sibling requests.
        this["entrustUid"] = BaseConstant.userId
        // Rows and type are fixed at "10" and "3", so only the page number changes from call to
        // call. The page is sent as its toString text.
        this["rows"] = "10"
        this["page"] = params.page.toString()
        this["type"] = "3"
        // StringUtils.isTrimEmpty counts null, "" and "   " as empty, so those filters are left
        // out. For example, a blank startCity with endCity "A" sends only endCity.
        if (!StringUtils.isTrimEmpty(params.startProvince)) put("startProvince", params.startProvince)
        if (!StringUtils.isTrimEmpty(params.startCity)) put("startCity", params.startCity)
        if (!StringUtils.isTrimEmpty(params.startCounty)) put("startCounty", params.startCounty)
        if (!StringUtils.isTrimEmpty(params.endProvince)) put("endProvince", params.endProvince)
        if (!StringUtils.isTrimEmpty(params.endCity)) put("endCity", params.endCity)
        if (!StringUtils.isTrimEmpty(params.vehicleTypeId)) put("vehicleTypeId", params.vehicleTypeId)
        if (!StringUtils.isTrimEmpty(params.category)) put("category", params.category)
        if (!StringUtils.isTrimEmpty(params.lat)) put("lat", params.lat)
        if (!StringUtils.isTrimEmpty(params.lon)) put("lon", params.lon)
        if (!StringUtils.isTrimEmpty(params.sortOrder)) put("sortOrder", params.sortOrder)
    }
}
