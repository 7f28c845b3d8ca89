/*
 * Carries nine string fields, each defaulting to an empty string, so callers may name only some.
 */
package com.ralneno.driver.provider.data.protocol.params

/**
 * Only the first three fields are read-only; the other six can be reassigned.
 */
data class AuthDriverParams(
    val id : String="",
    val trueName : String="",
    val identityCard : String="",
    var vehicleNumber : String="",
    var loads : String="",
    var vehicleType : String="",
    var businessScope : String="",
    var certificates : String="",
    var creditCode : String=""
)
