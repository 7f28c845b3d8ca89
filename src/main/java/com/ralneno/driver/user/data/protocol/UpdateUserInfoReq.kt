/*
 * Builds a profile-update form from UserInfoParams, skipping profile fields that
 * StringUtils.isTrimEmpty treats as empty and appending the stored uid and token.
 */
package com.ralneno.driver.user.data.protocol

import com.blankj.utilcode.util.StringUtils
import com.ralneno.driver.user.data.api.params.UserInfoParams
import com.ralneno.driver.user.utils.UserPrefsUtils

data class UpdateUserInfoReq(val params: UserInfoParams) {

    // Only non-blank profile fields are sent; uid and token always are.
    fun convertParams(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // isTrimEmpty is true for whitespace-only text, so a nickName of "  " is left out and
            // the server gets no nickName key.
            if (!StringUtils.isTrimEmpty(params.nickName)) {
                put("nickName", params.nickName)
            }
            if (!StringUtils.isTrimEmpty(params.logo)) {
                put("logo", params.logo)
            }
            if (!StringUtils.isTrimEmpty(params.sex)) {
                put("sex", params.sex)
            }
            if (!StringUtils.isTrimEmpty(params.email)) {
                put("email", params.email)
            }
            put("uid", UserPrefsUtils.getUserId())
            put("token", UserPrefsUtils.getUserToken())
        }
    }
}
