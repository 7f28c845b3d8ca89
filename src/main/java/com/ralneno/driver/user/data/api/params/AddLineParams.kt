package com.ralneno.driver.user.data.api.params

/**
 * Every field except isUrgent defaults to an empty string; isUrgent has no default, so each
 * construction must supply it explicitly.
 */
data class AddLineParams(
    /** 始发地省 */
    var startProvince: String = "",
    /** 始发地市 */
    var startCity: String = "",
    /** 始发地区 */
    var startCounty: String = "",
    /** 目的地省 */
    var endProvince: String = "",
    /** 目的地市 */
    var endCity: String = "",
    /** 目的地区 */
    var endCounty: String = "",
    /** 车辆id */
    var userCarIds: String = "",
    /** 联系人 */
    var contacts: String = "",
    /** 联系人手机号 */
    var contactsTel: String = "",
    /** 需要时间 */
    var effectiveTime: String = "",
    /** 期望运费 */
    var expectedFee: String = "",
    /** 备注*/
    var remark: String = "",
    /** 是否加急 */
    var isUrgent: Int
)
