/*
 * Groups the auth parts into one Serializable object; authLogistics defaults to null, the other
 * parts to empty values.
 */
package com.ralneno.driver.provider.data.protocol.entity

import java.io.Serializable

data class AuthEntity(var userAuthInfo: UserAuthInfo? = UserAuthInfo(),
                      var userCarInfo: UserCarInfo? = UserCarInfo(),
                      var certificates: MutableList<Certificate>? = mutableListOf(),
                      var authLogistics: List<AuthLogistic>? = null,
                      var companyAuthStatus: Int = 0) : Serializable {
    /**
     * Alias of userAuthInfo, read afresh on each access.
     */
    val userInfo get() = userAuthInfo
}
