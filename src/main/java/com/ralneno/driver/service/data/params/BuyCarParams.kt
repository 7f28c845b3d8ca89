/*
 * Mutable data holder for an id, title, content, expected fee, province-city-county location, and
 * an optional contact number.
 */
package com.ralneno.driver.service.data.params

data class BuyCarParams(
    var id: Int,
    var title: String,
    var content: String,
    var expectFee: Double,
    var province: String,
    var city: String,
    var county: String,
    var contactTel: String = "",
)
