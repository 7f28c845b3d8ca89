package com.ralneno.driver.user.data.api.params

/**
 * 车辆信息提交参数
 * numberPlates	车牌号
 * mountNumber	挂数
 * loads	车辆载重
 * vehicleType	车辆类型
 * ractorLicencePositive	托车行驶证正本
 * trailerLicencePositive	挂车行驶证正本
 */
data class CarInfoParams(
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
