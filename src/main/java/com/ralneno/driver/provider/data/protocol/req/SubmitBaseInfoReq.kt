/*
 * Turns a BaseInfoParams into the string form fields of a company base-info submission, covering
 * identity, capital, dates and address.
 */
package com.ralneno.driver.provider.data.protocol.req

import com.ralneno.driver.provider.data.protocol.params.BaseInfoParams

data class SubmitBaseInfoReq(val params: BaseInfoParams) {

    /**
     * All twelve values, uid included, come from params; unlike most requests here, neither
     * BaseConstant.userId nor a token is added.
     */
    fun convertParams(): Map<String, String> =
        mapOf(
            "uid" to params.uid,
            "companyName" to params.companyName,
            "idcard" to params.idcard,
            "endDate" to params.endDate,
            "type" to params.type,
            "legalPerson" to params.legalPerson,
            "registeredCapital" to params.registeredCapital,
            "establishDate" to params.establishDate,
            "address" to params.address,
            "province" to params.province,
            "city" to params.city,
            "county" to params.county
        )

}
