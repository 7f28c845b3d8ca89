/*
 * Bundles twelve read-only string values into one record; none has a default, so every field must
 * be supplied.
 */
package com.ralneno.driver.provider.data.protocol.params

data class BaseInfoParams(
    val uid : String,
    val companyName : String,
    val idcard : String,
    val endDate : String,
    val type : String,
    val legalPerson : String,
    val registeredCapital : String,
    val establishDate : String,
    val address : String,
    val province : String,
    val city : String,
    val county : String,
)
