/*
 * Builds the edit request for a sell-car post from SellCarParams. The map holds the params' id,
 * BaseConstant.userId under "uid", and the listing fields, including picture, mileage,
 * emissionStandard and licensePlateDate. contactTel is appended last only when it is non-empty, so
 * the map has twelve entries without it and thirteen with it.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.service.data.params.SellCarParams

class EditSellCarReq(private val sellCarParams: SellCarParams) {

    fun convertParams(): Map<String, Any> {

        // Only a zero-length contactTel drops the key; a string of spaces is still sent.
        return if (sellCarParams.contactTel.isEmpty()) {

            // id, like every other value, is passed through from the params without conversion or
            // checks.
            mapOf(
                "id" to sellCarParams.id,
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
                "id" to sellCarParams.id,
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
