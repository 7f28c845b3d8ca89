/*
 * Packs a business scope and its change flag into request parameters, together with the uid and
 * token from BaseConstant and a fixed logistics role.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.ralneno.driver.base.common.BaseConstant

data class CompanyScopeReq(val businessScope: String, val isChanged: String) {

    fun convertParams(): Map<String, String> {
        return mapOf(
            "uid" to BaseConstant.userId,
            "token" to BaseConstant.token,
            "role" to "logistics",
            "businessScope" to businessScope,
            "isChanged" to isChanged
        )
    }
}
