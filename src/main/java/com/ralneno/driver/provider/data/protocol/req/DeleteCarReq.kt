/*
 * Builds the form fields for the vehicle deletion request, pairing the given id with the stored
 * token and user id.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.ralneno.driver.base.common.BaseConstant

/**
 * Describe: 删除车辆
 */

data class DeleteCarReq(
    val id: String
) {
    /**
     * The single id is sent under the plural key "ids".
     */
    fun convertParams(): Map<String, String> =
        mapOf(
            "ids" to id,
            "token" to BaseConstant.token,
            "uid" to BaseConstant.userId
        )
}
