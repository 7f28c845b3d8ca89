/*
 * Groups the string fields for personal authentication; isChanged and vehicleNumber take their
 * defaults when callers omit them.
 */
package com.ralneno.driver.provider.data.protocol.params

data class AuthPersonalParams(
    val companyName: String,//企业名称
    val idcard: String,
    val role: String, // 角色
    val identityCard: String,
    val certificates: String,

    val isChanged: String = "2",
    val contacts: String, // 联系人
    var vehicleNumber: String = "甘A00000",

)
