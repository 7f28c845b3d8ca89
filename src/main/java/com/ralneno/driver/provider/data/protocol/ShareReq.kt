/*
 * Builds the share-task request parameters from the current user id and token held in
 * BaseConstant.
 */
package com.ralneno.driver.provider.data.protocol

import com.ralneno.driver.base.common.BaseConstant

class ShareReq {

    fun convertParams(): Map<String, String> {
        return mapOf(
                "uid" to BaseConstant.userId,
                "token" to BaseConstant.token,
                "taskName" to "share"
        )
    }

}
