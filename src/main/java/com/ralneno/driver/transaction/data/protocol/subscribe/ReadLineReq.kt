/*
 * Packs start and end province, city and county into string parameters, with the stored uid and
 * token, for browsing a subscribed line.
 */
package com.ralneno.driver.transaction.data.protocol.subscribe

import com.ralneno.driver.base.common.BaseConstant

//执行浏览订阅线路
data class ReadLineReq(
    val province: String,
    val city: String,
    val county: String,
    val endProvince: String,
    val endCity: String,
    val endCounty: String
) {
    /**
     * The two county fields go under keys spelled startCountry and endCountry. Province and city
     * use startProvince and startCity.
     */
    fun convertParams(): Map<String, String> {
        return mapOf(
            "uid" to BaseConstant.userId,
            "token" to BaseConstant.token,
            "startProvince" to province,
            "startCity" to city,
            "startCountry" to county,
            "endProvince" to endProvince,
            "endCity" to endCity,
            "endCountry" to endCounty
        )
    }
}
