/*
 * Carries the parameters for editing one line, identified by a required id, with start and end
 * places, contacts, times, fees and remarks.
 */
package com.ralneno.driver.user.data.api.params

/**
 * Every field except id defaults to an empty string, and all fields are vars, so callers can fill
 * them in after construction.
 */
data class EditLineNoAuthParams(
    var id: Int,
    var startProvince: String = "",
    var startCity: String = "",
    var startCounty: String = "",
    var endProvince: String = "",
    var endCity: String = "",
    var endCounty: String = "",
    var userCarIds: String = "",
    var contacts: String = "",
    var contactsTel: String = "",
    var effectiveTime: String = "",
    var expectedFee: String = "",
    var remark: String = ""
)
