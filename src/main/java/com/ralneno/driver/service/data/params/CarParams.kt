package com.ralneno.driver.service.data.params

/**
 * 汽车运价的参数
 */
data class CarParams(
    var province: String = "",// 出发地-省
    var city: String = "",// 出发地-市
    var county: String = "",// 出发地-县
    var lowFee: String = "",// 低运价
    var highFee: String = "",// 高运价
    var timeDay: String = "0", // 选中的时间位置
    var feeOrder: String = "",
    var page: Int = 1,
    var rows: Int = 10,
    var isPersonalCenter: Boolean = false//是否是个人中心
)
