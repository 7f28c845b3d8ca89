/*
 * Holds a user's auth status, role, company, name and certificate; every field is nullable and
 * mutable.
 */
package com.ralneno.driver.provider.data.protocol.entity

data class UserAuth(
    var authStatus: String?,
    var authRole: String?,
    // 车队名称
    var companyName: String?,
    // 司机身份证名称
    var trueName: String?,
    var identityCardCert: String?
)
