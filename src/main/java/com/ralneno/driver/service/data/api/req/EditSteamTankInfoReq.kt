/*
 * Builds the edit request from AddSteamTankParams: the params' id plus the same fields as the add
 * request, with BaseConstant.userId under "uid". There is no optional key, so all ten entries are
 * sent on every call, empty values included.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.service.data.params.AddSteamTankParams

class EditSteamTankInfoReq(private val addSteamTankParams: AddSteamTankParams) {

    fun convertParams(): Map<String, Any> {

        return mapOf(
            "id" to addSteamTankParams.id,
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
