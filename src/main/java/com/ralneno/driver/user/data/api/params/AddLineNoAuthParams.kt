/*
 * Holds the origin, destination, vehicle, contact, time, fee and remark values for adding a line,
 * all as strings.
 */
package com.ralneno.driver.user.data.api.params

/**
 * Every field defaults to an empty string and is mutable, so an instance can be built with no
 * arguments and filled in field by field; unlike AddLineParams, it has no urgency flag.
 */
data class AddLineNoAuthParams(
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
    var remark: String = ""
)
