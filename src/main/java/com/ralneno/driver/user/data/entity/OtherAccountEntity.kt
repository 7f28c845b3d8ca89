/*
 * Plain mutable data holder for one account record; only nickName and logo may be null.
 */
package com.ralneno.driver.user.data.entity

data class OtherAccountEntity(
    var id: Int,
    var uid: Int,
    var deviceNumber: String,
    var mobile: String,
    var password: String,
    var associateTime: Any,
    var nickName: String?,
    var logo: String?
)
