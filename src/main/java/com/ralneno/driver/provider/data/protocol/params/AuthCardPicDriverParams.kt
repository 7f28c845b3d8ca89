/*
 * Driver auth request values; role defaults to driver, the rest to empty strings, and only
 * certificates can be reassigned.
 */
package com.ralneno.driver.provider.data.protocol.params

data class AuthCardPicDriverParams(

    val id: String = "",
    val role: String = "driver",
    val trueName: String = "", //司机姓名
    val identityCard: String = "", //身份证号
    val carId:String = "", //车牌
    var certificates: String = ""
)
