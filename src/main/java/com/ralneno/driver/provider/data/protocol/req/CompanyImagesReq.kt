/*
 * Turns an image type into request parameters, adding the uid and token read from BaseConstant
 * each time convertParams runs.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.ralneno.driver.base.common.BaseConstant

data class CompanyImagesReq(val type: String) {

    fun convertParams(): Map<String, String> {
        return mapOf("type" to type, "uid" to BaseConstant.userId, "token" to BaseConstant.token)
    }
}
