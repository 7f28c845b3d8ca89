package com.ralneno.driver.provider.data.protocol.entity

import java.io.Serializable

/**
 * Each field defaults to an empty object or list, yet still accepts null, so readers must check
 * for null.
 */
data class AuthEntity(var userAuthInfo: UserAuthInfo? = UserAuthInfo(),
                      var userCarInfo: UserCarInfo? = UserCarInfo(),
                      var certificates: List<Certificate>? = mutableListOf()) : Serializable
