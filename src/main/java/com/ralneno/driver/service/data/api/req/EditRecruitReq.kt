/*
 * Flattens AddRecruitParams into an edit request map: id comes first, then BaseConstant.userId
 * under "uid", then the recruit fields. The two branches differ only in contactTel. It is appended
 * when it has any characters and omitted when it is empty, which gives eleven or twelve entries.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.service.data.params.AddRecruitParams

class EditRecruitReq(private val addRecruitParams: AddRecruitParams) {

    fun convertParams(): Map<String, Any> {

        // By this test a whitespace-only contactTel is not empty, so it is sent as it is.
        return if (addRecruitParams.contactTel.isEmpty()) {

            // id is taken from the params just as the caller set it; nothing here checks it.
            mapOf(
                "id" to addRecruitParams.id,
                "uid" to BaseConstant.userId,
                "type" to addRecruitParams.type,
                "title" to addRecruitParams.title,
                "content" to addRecruitParams.content,
                "province" to addRecruitParams.province,
                "city" to addRecruitParams.city,
                "county" to addRecruitParams.county,
                "salary" to addRecruitParams.salary,
                "positionType" to addRecruitParams.positionType,
                "jobType" to addRecruitParams.jobType
            )
        } else {
            mapOf(
                "id" to addRecruitParams.id,
                "uid" to BaseConstant.userId,
                "type" to addRecruitParams.type,
                "title" to addRecruitParams.title,
                "content" to addRecruitParams.content,
                "province" to addRecruitParams.province,
                "city" to addRecruitParams.city,
                "county" to addRecruitParams.county,
                "salary" to addRecruitParams.salary,
                "positionType" to addRecruitParams.positionType,
                "jobType" to addRecruitParams.jobType,
                "contactTel" to addRecruitParams.contactTel
            )
        }
    }
}
