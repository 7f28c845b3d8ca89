/*
 * Maps ContactLogParams into request fields and adds the user id, which is read from BaseConstant
 * each time convertParams runs.
 */
package com.ralneno.driver.transaction.data.protocol.goods

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.transaction.data.params.ContactLogParams

class ContactLogReq(var contactLogParams: ContactLogParams) {

    fun convertParams(): Map<String, String> {
        return mapOf(
            Pair("logisticsNewsId", contactLogParams.logisticsNewsId),
            Pair("uid", BaseConstant.userId),
            Pair("type", contactLogParams.type)
        )
    }

}
