/*
 * Builds the query map for buy-car listings from CarParams. Location, fee range, timeDay, paging
 * and isPersonalCenter are sent on every call, along with BaseConstant.userId under "uid".
 * feeOrder is added only when it is non-empty, so an empty value leaves the key out of the map
 * entirely.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.service.data.params.CarParams

class BuyCarReq(private val buyCarParams: CarParams) {

    fun convertParams(): Map<String, Any> {

        // A zero-length feeOrder drops the key. Any other string, spaces included, is sent, and it
        // is placed between timeDay and page in the map's insertion order.
        return if (buyCarParams.feeOrder.isEmpty()) {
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
            // Eleven entries, against ten in the branch above.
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
