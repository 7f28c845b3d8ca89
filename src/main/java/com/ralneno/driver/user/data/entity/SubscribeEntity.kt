package com.ralneno.driver.user.data.entity

/**
 * 我订阅的线路（订阅线路管理）
 */
data class SubscribeEntity(
    var id: String = "",
    var startProvince: String? = "",
    var startCity: String? = "",
    var startCounty: String? = "",
    var endProvince: String? = "",
    var endCity: String? = "",
    var endCounty: String? = "",
    var typeName: String? = "",
    var distance: Double = 0.0,
    var isSelected: Boolean = false
)
