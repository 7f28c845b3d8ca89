package com.ralneno.driver.provider.data.protocol.params

/**
 * id defaults to an empty string; the company name, end date and vehicle scale of the older
 * company screen default to null, which leaves them out of the request.
 */
data class AuthBaseParams(
    val id: String = "",
    val role:String,
    val trueName:String,
    val identityCard:String,
    val certificates:String, //  证件图片
    val creditCode: String, //  统一代码
    val companyName: String? = null,
    val endDate: String? = null,
    val vehicleSize: String? = null
)
