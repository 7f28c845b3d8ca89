package com.ralneno.driver.user.data.entity

import java.io.Serializable

/**
 * Serializable, so any field added here must also be a serializable type.
 */
data class PublishResultEntity(
     var id:Int,//长途单id
     var price:Double,//预估费用
     var startProvince:String,//开始省份
     var startCity:String,//开始城市
     var startCounty:String,//开始区县
     var endProvince:String,//目的省份
     var endCity:String,//目的城市
     var endCounty:String//目的区县
):Serializable
