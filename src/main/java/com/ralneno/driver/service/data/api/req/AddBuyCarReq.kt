/*
 * Turns a BuyCarParams object into a key-value map for a request and puts BaseConstant.userId
 * under "uid". The contactTel key is added only when contactTel is non-empty.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.service.data.params.BuyCarParams

class AddBuyCarReq(private val buyCarParams: BuyCarParams) {

    fun convertParams(): Map<String, Any> {

        // isEmpty only tests for zero length, so a contactTel made of spaces still takes the
        // second branch and is sent.
        return if (buyCarParams.contactTel.isEmpty()) {

            // Seven entries: uid, the listing text, expectFee and the three location fields.
            mapOf(
                "uid" to BaseConstant.userId,
                "title" to buyCarParams.title,
                "content" to buyCarParams.content,
                "expectFee" to buyCarParams.expectFee,
                "province" to buyCarParams.province,
                "city" to buyCarParams.city,
                "county" to buyCarParams.county
            )
        } else {
            // The same seven entries with contactTel appended last, giving eight.
            mapOf(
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
