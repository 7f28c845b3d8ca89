/*
 * Holds six reassignable string fields, each starting empty so they can be set later.
 */
package com.ralneno.driver.provider.data.protocol.params

data class CarInfoParams(
    var id : String ="",
    var numberPlates : String="",
    var loads : String="",
    var vehicleType : String="",
    var businessScope : String="",
    var ractorLicencePositive : String=""
)
