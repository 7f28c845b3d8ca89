/*
 * Flattens SellCarParams into the map for a sell-car request, with BaseConstant.userId under "uid"
 * and every other value read straight from the params. The two branches differ only in contactTel.
 * When it has zero length the key is dropped; otherwise it is appended last, so the map holds
 * eleven or twelve entries.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.service.data.params.SellCarParams

class AddSellCarReq(private val sellCarParams: SellCarParams) {

    fun convertParams(): Map<String, Any> {

        // Only zero length counts as empty here; a whitespace-only contactTel is kept and sent.
        return if (sellCarParams.contactTel.isEmpty()) {
            // picture, mileage, emissionStandard and licensePlateDate are passed through
            // unchanged, with no conversion or checks.
            mapOf(
                "uid" to BaseConstant.userId,
                "title" to sellCarParams.title,
                "content" to sellCarParams.content,
                "picture" to sellCarParams.picture,
                "mileage" to sellCarParams.mileage,
                "emissionStandard" to sellCarParams.emissionStandard,
                "licensePlateDate" to sellCarParams.licensePlateDate,
                "expectFee" to sellCarParams.expectFee,
                "province" to sellCarParams.province,
                "city" to sellCarParams.city,
                "county" to sellCarParams.county
            )
        } else {
            mapOf(
                "uid" to BaseConstant.userId,
                "title" to sellCarParams.title,
                "content" to sellCarParams.content,
                "picture" to sellCarParams.picture,
                "mileage" to sellCarParams.mileage,
                "emissionStandard" to sellCarParams.emissionStandard,
                "licensePlateDate" to sellCarParams.licensePlateDate,
                "expectFee" to sellCarParams.expectFee,
                "province" to sellCarParams.province,
                "city" to sellCarParams.city,
                "county" to sellCarParams.county,
                "contactTel" to sellCarParams.contactTel
            )
        }
    }
}
