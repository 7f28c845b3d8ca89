/*
 * Holds four mutable string fields for user info: nickname, logo, sex and email.
 */
package com.ralneno.driver.user.data.api.params

data class UserInfoParams(
    var nickName: String = "",
    var logo: String = "",
    var sex: String = "",
    var email: String = ""
)
