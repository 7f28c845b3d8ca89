/*
 * Mutable holder for goods filters: start and end locations, vehicle type, category, sort order,
 * coordinates and page.
 */
package com.ralneno.driver.transaction.data.params

/**
 * All strings default to empty and page to 1, so no-argument construction works.
 */
data class GoodsParams(
    var startProvince: String = "",
    var startCity: String = "",
    var startCountry: String = "",
    var endProvince: String = "",
    var endCity: String = "",
    var endCountry: String = "",
    var vehicleTypeId: String = "",
    var category: String = "",
    var page: Int = 1,
    var sortOrder: String = "",
    var lat: String = "",
    var lon: String = "",
)
