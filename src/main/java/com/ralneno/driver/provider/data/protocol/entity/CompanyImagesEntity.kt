/*
 * Carries one company image or licence record; every field must be passed, and only licenceFile
 * may be null.
 */
package com.ralneno.driver.provider.data.protocol.entity

data class CompanyImagesEntity(
        var id: String,
        var type: String,
        var dangerFlag: String,
        var userType: String,
        var certificates: String,
        var status: String,
        var name: String,
        var exampleLog: String,
        var licenceFile: String?,
        var licenceType: String,
        var remoteFileUrl: String
)
