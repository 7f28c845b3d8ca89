/*
 * Holds filter, sort and paging values for a goods query.
 */
package com.ralneno.driver.user.data.api.params

/**
 * All fields have defaults: page starts at 1, every string is empty.
 */
data class GoodsParams(
    var startProvince: String = "",
    var startCity: String = "",
    var startCounty: String = "",
    var endProvince: String = "",
    var endCity: String = "",
    var endCounty: String = "",
    var vehicleTypeId: String = "",
    var category: String = "",
    var page: Int = 1,
    var sortOrder: String = "",
    var lat: String = "",
    var lon: String = ""
)
