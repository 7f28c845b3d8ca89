/*
 * Holds one user's vehicle record: plates, load, vehicle type, scope codes with display strings,
 * licence photos, review status and reason, and timestamps. Every property defaults to an empty
 * string, so an instance can be built with no arguments.
 */
package com.ralneno.driver.provider.data.protocol.entity

import java.io.Serializable

/**
 * Being a data class, equality, hashCode and copy cover all these constructor properties. The
 * String? fields may hold null despite their empty defaults, so callers must null-check them.
 */
data class UserCarInfo(
    var id: String = "",
    var pUid: String = "",
    var numberPlates: String? = "",//车牌号
    var mountNumber: String = "",//挂车牌号
    var loads: String? = "",//载重
    var vehicleType: String? = "",//发车车型
    var type: String? = "",
    var remarks: String = "",
    var ractorLicencePositive: String? = "",//车头行驶证照片
    var ractorLicenceBack: String = "",//车头行驶证背页照片
    var trailerLicencePositive: String = "",//挂车行驶证正页照片
    var trailerLicenceBack: String = "",//挂车行驶证背页照片
    var status: String = "",//审核状态
    var taskStatus: String = "",
    var createTime: String = "",//创建时间
    var updateTime: String = "",//最后更新时间
    var reason: String = "",//不通过原因
    var vehicleTypeStr: String? = "",//发车车型
    var gTreportimgs: String = "",
    var createTimeStr: String = "",//创建时间
    var updateTimeStr: String = "",
    var isReport: String = "",
    var lastDispatchDate: String = "",
    var lastDispatchDateStr: String = "",
    var businessScope: String? = "",
    var businessScopeStr: String? = "",
    var authBindCar: String = "",
    var typeStr: String = "",
    var userCarDispatchs: String? = ""
):Serializable
