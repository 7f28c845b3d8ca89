/*
 * Holds a driver's name and mobile number, both defaulting to empty.
 */
package com.ralneno.driver.user.data.api.params

data class AddDriverParams(
    var driveName: String = "",
    var mobile: String = "",
)
