package com.ralneno.driver.service.data.params

//汽车服务模块参数
data class ServiceParams(
    var lon: String = "", //经度
    var lat: String = "", //纬度
    var province: String = "", //省
    var city: String = "", //市
    var country: String = "", //县
    var typeId: String = "", //类型id
    var page: Int = 1, //页数
    var company: String = "", //公司名
    var isPersonalCenter: Boolean = false //是否为个人中心
)
