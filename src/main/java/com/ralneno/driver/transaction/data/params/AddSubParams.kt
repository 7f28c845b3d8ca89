/*
 * Request values for adding a subscription from a start region to an end region, with vehicle
 * type, all as strings.
 */
package com.ralneno.driver.transaction.data.params

data class AddSubParams(
    var uid: String,
    var startProvince: String,
    var startCity: String,
    var startCounty: String,
    var endProvince: String,
    var endCity: String,
    var endCounty: String,
    var vehicleTypeId: String
)
