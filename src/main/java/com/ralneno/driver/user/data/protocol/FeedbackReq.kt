/*
 * Wraps the feedback form fields in an immutable string map and adds the stored user id under
 * "uid", so callers never pass it themselves.
 */
package com.ralneno.driver.user.data.protocol

import com.ralneno.driver.user.utils.UserPrefsUtils

data class FeedbackReq(
    val contacts: String,
    val mobile: String,
    val email: String,
    val remark: String
) {
    fun convertParams() =
        mapOf<String, String>(
            "uid" to UserPrefsUtils.getUserId(),
            "contacts" to contacts,
            "mobile" to mobile,
            "email" to email,
            "remark" to remark
        )
}
