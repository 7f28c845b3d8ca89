/*
 * Flattens AddRecruitParams into a request map keyed by field name, with BaseConstant.userId under
 * "uid". Both branches send the same ten keys. An eleventh key, contactTel, is added only when its
 * value is non-empty, so an empty number is left out of the map rather than sent as an empty
 * string.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.service.data.params.AddRecruitParams

class AddRecruitReq(private val addRecruitParams: AddRecruitParams) {

    fun convertParams(): Map<String, Any> {

        // A contactTel of only spaces has nonzero length, so it is still sent.
        return if (addRecruitParams.contactTel.isEmpty()) {

            mapOf(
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
            // The ten shared keys plus contactTel, for eleven entries in all.
            mapOf(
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
