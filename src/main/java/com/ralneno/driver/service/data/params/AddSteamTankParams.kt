package com.ralneno.driver.service.data.params

/**
 * 添加蒸灌厂参数
 *
 */
class AddSteamTankParams(
    var id: Int,
    var company: String = "",
    var province: String = "",
    var city: String = "",
    var country: String = "",
    var address: String = "",
    var contacts: String = "",
    var contactsTel: String = "",
    var serviceType: String = "",
)
