/*
 * Bundles editable values for one record keyed by id: start and end places, contacts, fee and
 * remark.
 */
package com.ralneno.driver.user.data.api.params

/**
 * Only id and isUrgent must be passed; every string field defaults to empty.
 */
data class EditLineParams(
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
    var remark: String = "",
    var isUrgent: Int
)
