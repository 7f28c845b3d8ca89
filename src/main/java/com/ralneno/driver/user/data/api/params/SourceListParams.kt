/*
 * Holds a mutable page number, start and end times and a type, with page defaulting to 1.
 */
package com.ralneno.driver.user.data.api.params

data class SourceListParams(
    var page: Int = 1,
    var startTime: String = "",
    var endTime: String = "",
    var type: String = ""
)
