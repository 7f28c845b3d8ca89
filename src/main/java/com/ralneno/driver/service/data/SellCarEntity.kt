/*
 * Holds one car-for-sale record as a mutable data class whose generated equality, hashing and copy
 * cover every constructor field.
 */
package com.ralneno.driver.service.data

import java.io.Serializable

/**
 * Only picture and auth have defaults, so every other field must be passed; Serializable allows
 * Java object serialization.
 */
data class SellCarEntity (
    var id:Int,
    var uid:Int,
    var title:String,
    var content:String,
    var picture:String = "",
    var mileage:String,
    var expectFee:String,
    var emissionStandard:String,
    var province:String,
    var city:String,
    var county:String,
    var status:Int,
    var licensePlateDate:String,
    var licensePlateDateStr:String,
    var createTime:String,
    var createTimeStr:String,
    var warning:Boolean,
    var collected:Boolean,
    var nickName:String,
    var logo:String,
    var mobile:String,
    var auth:Boolean = false
):Serializable
