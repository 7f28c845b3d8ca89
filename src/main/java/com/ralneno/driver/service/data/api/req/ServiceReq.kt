/*
 * Turns ServiceParams into the service list request map with BaseConstant.userId added. Unlike the
 * other list requests, the size key here is pageSize.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.service.data.params.ServiceParams

/**
 * 服务列表请求
 *
 */
data class ServiceReq(val params: ServiceParams) {

    /**
     * Page size is fixed at the string "10", so callers cannot change it. Page is converted with
     * toString, so 3 becomes "3", while the other values keep their ServiceParams types.
     */
    fun convertParams(): Map<String, Any> {
        return mapOf(
            "uid" to BaseConstant.userId,
            "lon" to params.lon,
            "lat" to params.lat,
            "company" to params.company,
            "isPersonalCenter" to params.isPersonalCenter,
            "province" to params.province,
            "city" to params.city,
            "country" to params.country,
            "typeId" to params.typeId,
            "pageSize" to "10",
            "page" to params.page.toString()
        )
    }
}
