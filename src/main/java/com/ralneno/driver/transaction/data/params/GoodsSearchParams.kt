/*
 * Carries the same defaulted, mutable fields as GoodsParams, plus queryByIdOrName, in one data
 * class.
 */
package com.ralneno.driver.transaction.data.params

/**
 * Being a data class, equals, hashCode and copy() use all thirteen constructor properties,
 * including queryByIdOrName.
 */
data class GoodsSearchParams(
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
    var queryByIdOrName: String = "",
)
