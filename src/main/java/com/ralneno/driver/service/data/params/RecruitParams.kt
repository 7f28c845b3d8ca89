package com.ralneno.driver.service.data.params

/**
 * 招聘参数
 */
data class RecruitParams(
    var type: String = "", // 招聘类型
    var province: String = "",
    var city: String = "",
    var county: String = "",
    var salary: String = "",
    var positionType: String = "", //职位类型
    var page: Int = 1,
    var rows: Int = 10,
    var isPersonalCenter: Boolean = false //是否是个人中心的地址
)
