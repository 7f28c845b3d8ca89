/*
 * Holds one record as a flat set of mutable properties, all nullable strings except the Int type,
 * so the whole object can pass through Java serialization.
 */
package com.ralneno.driver.user.data.entity

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so changing a var
 * changes its hash; no property has a default, so callers must supply all of them.
 */
data class UserCarInfo(
    var id:String?,
    var pUid:String?,
    var numberPlates:String?,
    var mountNumber:String?,
    var loads:String?,
    var vehicleType:String?,
    var type:Int,
    var remarks:String?,
    var ractorLicencePositive:String?,
    var ractorLicenceBack:String?,
    var trailerLicencePositive:String?,
    var trailerLicenceBack:String?,
    var status:String?,
    var taskStatus:String?,
    var createTime:String?,
    var updateTime:String?,
    var reason:String?,
    var vehicleTypeStr:String?,
    var gTreportimgs:String?,
    var createTimeStr:String?,
    var updateTimeStr:String?,
    var isReport:String?,
    var lastDispatchDate:String?,
    var lastDispatchDateStr:String?,
    var businessScope:String?,
    var businessScopeStr:String?,
    var authBindCar:String?,
    var typeStr:String?,
    var userCarDispatchs:String?
):Serializable
