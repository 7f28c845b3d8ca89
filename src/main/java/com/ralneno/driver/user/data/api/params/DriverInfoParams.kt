package com.ralneno.driver.user.data.api.params

//司机信息接口参数
data class DriverInfoParams(
    var name: String = "",
    var mobile: String = "",
    var uid: String = "",
    var qualificationOne: String = "",
    var id: String = ""
)
