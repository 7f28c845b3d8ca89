package com.ralneno.driver.provider.data.protocol.params

/**
 * Only id has a default, an empty string; the other fields must be passed.
 */
data class AuthBaseParams(
    val id: String = "",
    val role:String,
    val trueName:String,
    val identityCard:String,
    val certificates:String, //  证件图片
    val creditCode: String //  统一代码
)
