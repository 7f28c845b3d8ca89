/*
 * Builds the form fields for submitting company certificate images.
 */
package com.ralneno.driver.provider.data.protocol.req

data class SubmitCompanyImagesReq(val certificates: String, val type: String, val uid: String) {

    /**
     * The uid is supplied by the caller instead of being read from BaseConstant.
     */
    fun convertParams(): Map<String, String> =
        mapOf(
            "certificates" to certificates,
            "type" to type,
            "uid" to uid
        )
}
