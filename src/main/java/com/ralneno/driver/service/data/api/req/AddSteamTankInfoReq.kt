/*
 * Builds the request map from AddSteamTankParams and puts BaseConstant.userId under "uid". Unlike
 * the add requests for cars and recruitment, it has no optional key. All nine entries are sent on
 * every call, even when contactsTel or any other value is empty.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.service.data.params.AddSteamTankParams

class AddSteamTankInfoReq(private val addSteamTankParams: AddSteamTankParams) {

    fun convertParams(): Map<String, Any> {

        return mapOf(
            "uid" to BaseConstant.userId,
            "company" to addSteamTankParams.company,
            "province" to addSteamTankParams.province,
            "city" to addSteamTankParams.city,
            "country" to addSteamTankParams.country,
            "address" to addSteamTankParams.address,
            "contacts" to addSteamTankParams.contacts,
            "contactsTel" to addSteamTankParams.contactsTel,
            "serviceType" to addSteamTankParams.serviceType
        )
    }
}
