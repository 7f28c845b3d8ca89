/*
 * Flattens a RecruitParams object into the recruitment list request map, copying each listed field
 * under its own name and adding BaseConstant.userId.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.service.data.params.RecruitParams

class RecruitReq(private val recruitParams: RecruitParams) {

    /**
     * All ten keys are always present, so filters the caller leaves unset still go out as whatever
     * RecruitParams holds for them.
     */
    fun convertParams(): Map<String, Any> {
        return mapOf(
            "uid" to BaseConstant.userId,
            "province" to recruitParams.province,
            "city" to recruitParams.city,
            "county" to recruitParams.county,
            "type" to recruitParams.type,
            "salary" to recruitParams.salary,
            "positionType" to recruitParams.positionType,   // 职位类型
            "page" to recruitParams.page,
            "rows" to recruitParams.rows,
            "isPersonalCenter" to recruitParams.isPersonalCenter
        )
    }
}
