/*
 * Builds the edit request for a buy-car post. It has the same keys as the add request, with the
 * post's id placed first and BaseConstant.userId under "uid". contactTel is included only when it
 * is non-empty.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.service.data.params.BuyCarParams

class EditBuyCarReq(private val buyCarParams: BuyCarParams) {

    fun convertParams(): Map<String, Any> {

        // A zero-length contactTel leaves the key out, so the map has eight entries; otherwise it
        // has nine. A whitespace-only value counts as non-empty and is sent.
        return if (buyCarParams.contactTel.isEmpty()) {

            mapOf(
                "id" to buyCarParams.id,
                "uid" to BaseConstant.userId,
                "title" to buyCarParams.title,
                "content" to buyCarParams.content,
                "expectFee" to buyCarParams.expectFee,
                "province" to buyCarParams.province,
                "city" to buyCarParams.city,
                "county" to buyCarParams.county
            )
        } else {
            mapOf(
                "id" to buyCarParams.id,
                "uid" to BaseConstant.userId,
                "title" to buyCarParams.title,
                "content" to buyCarParams.content,
                "expectFee" to buyCarParams.expectFee,
                "province" to buyCarParams.province,
                "city" to buyCarParams.city,
                "county" to buyCarParams.county,
                "contactTel" to buyCarParams.contactTel
            )
        }
    }
}
