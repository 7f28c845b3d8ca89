/*
 * Holds one certificate record as plain string fields and is Serializable, so instances can go
 * through Java serialization as a whole.
 */
package com.ralneno.driver.provider.data.protocol.entity

import java.io.Serializable

/**
 * Every parameter has a default, so the JVM class also gets a no-argument constructor and missing
 * values read as empty strings.
 */
data class Certificate(
        var company_id: String = "",
        var id: String = "",
        var uid: String = "",
        var licenceType: String = "",
        var createTime: String = "",
        var status: String = "",
        var licenceFile: String = "",
        var certificates: String = "",
        var type: String = "",
        var name: String = "",
        var exampleLog: String = "",
        var statusText: String = ""
) : Serializable
