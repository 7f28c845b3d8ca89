/*
 * Holds one record as a data class of twenty mutable, non-nullable properties, so every field must
 * be supplied when constructing it, and equals, hashCode and copy cover all twenty.
 */
package com.ralneno.driver.service.data

data class CollectEntity(

    var id: Int,
    var uid: Int,
    var type: Int,
    var title: String,
    var titleImg: String,
    var content: String,
    var createTime: String,
    var createTimeStr: String,
    var status: Int,
    var positionType: String,
    var jobType: String,
    var salary: String,
    var province: String,
    var city: String,
    var county: String,
    var nickName: String,
    var logo: String,
    var mobile: String,
    var collected: Boolean,
    var warning: Boolean
)
