/*
 * Holds one recruitment post with its poster's name, logo and mobile as mutable fields; only
 * province, city, county and auth have defaults, so callers must supply every other value.
 */
package com.ralneno.driver.service.data

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all 21 constructor properties, and Serializable
 * lets an instance go through Java object serialization.
 */
data class RecruitEntity(
    var id:Int,
    var uid:Int,
    var type:Int,
    var title:String,
    var titleImg:String,
    var content:String,
    var createTime:String,
    var createTimeStr:String,
    var status:Int,
    var positionType:String,
    var jobType:String,
    var salary:String,
    var province:String = "",
    var city:String = "",
    var county:String = "",
    var nickName:String,
    var logo:String,
    var mobile:String,
    var warning:Boolean,
    var collected:Boolean,
    var auth:Boolean = false
) : Serializable
