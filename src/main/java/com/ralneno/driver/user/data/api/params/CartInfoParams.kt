package com.ralneno.driver.user.data.api.params

// 车辆信息
data class CartInfoParams(
    var id: String = "",
    var pUid: String = "",
    var uid: String = "",//申请认证的司机id。
    var numberPlates: String = "",
    var mountNumber: String = "",
    var loads: String = "",
    var vehicleType: String = "",
    var ractorLicencePositive: String = "",
    var trailerLicencePositive: String = ""
)
