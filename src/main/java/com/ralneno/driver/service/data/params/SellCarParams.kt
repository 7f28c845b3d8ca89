package com.ralneno.driver.service.data.params

//卖车参数
data class SellCarParams(
    var id: Int, //主键
    var title: String = "", //标题
    var content: String = "", //描述信息
    var picture: String = "", //图片
    var mileage: String = "", //公里数
    var expectFee: String = "", //预期价格
    var emissionStandard: String = "", //排放标准
    var licensePlateDate: String = "", //上牌时间
    var province: String = "", //省编码
    var city: String = "", //市编码
    var county: String = "", //县编码
    var contactTel: String = "" //电话
)
