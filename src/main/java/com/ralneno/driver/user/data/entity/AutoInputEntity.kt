/*
 * Holds one record as a plain mutable value object with no logic of its own.
 */
package com.ralneno.driver.user.data.entity

/**
 * Most fields are typed Any, so readers must check or cast them; equality, hashCode and copy cover
 * all twenty-two constructor properties.
 */
data class AutoInputEntity(
    var id: Int,
    var pUid: Int,
    var uid: Any,
    var name: String,
    var mobile: String,
    var type: Any,
    var idCardPositive: Any,
    var idCardBack: Any,
    var driverLicensePositive: Any,
    var driverLicenseBack: Any,
    var qualification: Any,
    var qualificationOne: Any,
    var qualificationTwo: Any,
    var status: Int,
    var taskStatus: Any,
    var createTime: String,
    var reason: Any,
    var createTimeStr: String,
    var typeStr: Any,
    var lastDispatchDate: Any,
    var lastDispatchDateStr: Any,
    var userCarDispatchs: Any
)
