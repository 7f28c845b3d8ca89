/*
 * Holds a user's company audit record; only idCard may be null.
 */
package com.ralneno.driver.provider.data.protocol.entity

data class AuditCompanyEntity(var uid: Int, var idCard: String?, var companyName: String, var authStatus: Int, var authStatusStr: String)
