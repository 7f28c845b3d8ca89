/*
 * Holds one service type record as a mutable data class; every field must be passed.
 */
package com.ralneno.driver.service.data

data class ServiceTypeEntity (
    var id:Int,
    var name:String,
    var icon:String,
    var status:Int,
    var createTime:String,
    var sort:Int,
    var indexShowFlag:Int
)
