/*
 * Turns CarParams into the car list request map used for both buying and selling, adding
 * BaseConstant.userId. The two branches differ only in whether feeOrder is included, so a new key
 * has to be added to both maps or it will be missing from one case.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.service.data.params.CarParams

/**
 * 买车、卖车请求
 *
 */
class SellCarReq(private val buyCarParams: CarParams) {

    fun convertParams(): Map<String, Any> {
        // When feeOrder equals the empty string, the key is left out entirely rather than sent
        // blank, giving ten keys instead of eleven.
        return if (buyCarParams.feeOrder == "") {
            mapOf(
                "uid" to BaseConstant.userId,
                "province" to buyCarParams.province,
                "city" to buyCarParams.city,
                "county" to buyCarParams.county,
                "lowFee" to buyCarParams.lowFee,
                "highFee" to buyCarParams.highFee,
                "timeDay" to buyCarParams.timeDay,
                "page" to buyCarParams.page,
                "rows" to buyCarParams.rows,
                "isPersonalCenter" to buyCarParams.isPersonalCenter
            )
        } else {
            // Any other feeOrder, even whitespace, is sent as is. It sits between timeDay and
            // page, because mapOf keeps insertion order when iterated.
            mapOf(
                "uid" to BaseConstant.userId,
                "province" to buyCarParams.province,
                "city" to buyCarParams.city,
                "county" to buyCarParams.county,
                "lowFee" to buyCarParams.lowFee,
                "highFee" to buyCarParams.highFee,
                "timeDay" to buyCarParams.timeDay,
                "feeOrder" to buyCarParams.feeOrder,
                "page" to buyCarParams.page,
                "rows" to buyCarParams.rows,
                "isPersonalCenter" to buyCarParams.isPersonalCenter
            )
        }

    }
}
