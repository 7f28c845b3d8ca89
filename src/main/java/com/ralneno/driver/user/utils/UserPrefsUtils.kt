/*
 * Persists the signed-in user's profile as strings through AppPrefsUtils and reads it back, and
 * every value written here defaults to an empty string when absent. putUserInfo writes the full
 * set, including userId, token, mobile and userType. updateUserInfo rewrites only profile fields
 * and is the only writer of sp_real_name, so id, token and mobile survive an update. Auth status
 * and role come only from the first entry of userAuthList. Getters turn a missing value into an
 * empty string, except the two name getters, which return a "please set nickname" prompt.
 */
package com.ralneno.driver.user.utils

import com.blankj.utilcode.util.LogUtils
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.user.data.entity.UserInfo

/**
 *
 * @Description:     userInfo 本地化相关方法
 *
 */
object UserPrefsUtils {
    /**
     *
     *@Function in：保存用户信息到本地
     */
    fun putUserInfo(userInfo: UserInfo?) {
        // A null userInfo stores an empty string under every key below, so the saved id and token
        // are cleared rather than left from an earlier user.
        AppPrefsUtils.putString("userId", userInfo?.uid ?: "")
        AppPrefsUtils.putString("token", userInfo?.token ?: "")
        // checkNull and getAuthType look only at userAuthList[0]; a null or empty list stores an
        // empty string.
        AppPrefsUtils.putString("authStatus", checkNull(userInfo))
        AppPrefsUtils.putString("authType", getAuthType(userInfo))
        AppPrefsUtils.putString("sp_user_icon", userInfo?.logo ?: "")
        AppPrefsUtils.putString("sp_user_name", userInfo?.nickName ?: "")
        AppPrefsUtils.putString("sp_user_mobile", userInfo?.mobile ?: "")
        AppPrefsUtils.putString("sp_user_type", userInfo?.userType ?: "")
        AppPrefsUtils.putString("key_sp_user_email", userInfo?.email ?: "")
        AppPrefsUtils.putString("sp_user_sex", userInfo?.sex ?: "")
        AppPrefsUtils.putString("sp_user_sex_text", userInfo?.sexText ?: "")
    }

    /**
     *
     *@Function in：更新本地用户信息
     */
    fun updateUserInfo(userInfo: UserInfo?) {
        LogUtils.e(userInfo?.nickName)
        AppPrefsUtils.putString("sp_user_icon", userInfo?.logo ?: "")
        AppPrefsUtils.putString("sp_user_name", userInfo?.nickName ?: "")
        // sp_real_name is written only here, so a later putUserInfo leaves whatever value the last
        // update stored.
        AppPrefsUtils.putString("sp_real_name", userInfo?.trueName ?: "")
        AppPrefsUtils.putString("authType", getAuthType(userInfo))
        AppPrefsUtils.putString("authStatus", checkNull(userInfo))
        AppPrefsUtils.putString("key_sp_user_email", userInfo?.email ?: "")
        AppPrefsUtils.putString("sp_user_sex", userInfo?.sex ?: "")
        AppPrefsUtils.putString("sp_user_sex_text", userInfo?.sexText ?: "")

    }


    /**
     *
     *@Function in 获取用户名
     */
    fun getUserName(): String {
        val nickName = AppPrefsUtils.getString("sp_user_name")
        // Both a null and an empty stored nickname fall back to the prompt text, so callers never
        // get an empty string here.
        return if (nickName.isNullOrEmpty()) "请设置昵称" else nickName
    }

    /**
     *
     *@Function in 获取用户真实姓名
     */
    fun getTureName(): String {
        val nickName = AppPrefsUtils.getString("sp_real_name")
        // Reads the real name but falls back to the same nickname prompt as getUserName.
        return if (nickName.isNullOrEmpty()) "请设置昵称" else nickName
    }




    /**
     *
     *@Function in 获取用户手机号
     */
    fun getUserMobile(): String {
        val phone = AppPrefsUtils.getString("sp_user_mobile")
        return phone ?: ""
    }

    /**
     *
     *@Function in 获取用户id
     */
    fun getUserId(): String {
        val userId = AppPrefsUtils.getString("userId")
        return userId ?: ""
    }

    /**
     *
     *@Function in 获取用户token
     */
    fun getUserToken(): String {
        val token = AppPrefsUtils.getString("token")
        return token ?: ""
    }

    /**
     *
     *@Function in 获取用户头像
     */
    fun getUserHeader(): String {
        val headerUrl = AppPrefsUtils.getString("sp_user_icon")
        return headerUrl ?: ""
    }
    /**
     *
     *@Function in 获取用户性别
     */
    fun getUserSex(): String {
        return AppPrefsUtils.getString("sp_user_sex") ?:""
    }
    /**
     *
     *@Function in 获取用户性别文本
     */
    fun getUserSexText(): String {
        return AppPrefsUtils.getString("sp_user_sex_text") ?:""
    }

    /**
     *
     *@Function in 获取用户邮箱
     */
    fun getUserEmail(): String {
        return AppPrefsUtils.getString("key_sp_user_email") ?:""
    }




    /**
     * Returns the authStatus of the first auth entry; each guard returns an empty string first, so
     * the !! on the last line is reached only with a non-null list entry and status.
     */
    private fun checkNull(userInfo: UserInfo?): String {
        if (userInfo == null)
            return ""
        if (userInfo.userAuthList == null)
            return ""
        if (userInfo.userAuthList!!.size == 0)
            return ""
        if (userInfo.userAuthList!![0].authStatus == null)
            return ""
        return userInfo.userAuthList!![0].authStatus!!
    }

    /**
     * Same guard chain as checkNull but yields authRole; UserInfoView compares this stored value
     * with "logistics" to pick the name to show.
     */
    private fun getAuthType(userInfo: UserInfo?): String {
        if (userInfo == null)
            return ""
        if (userInfo.userAuthList == null)
            return ""
        if (userInfo.userAuthList!!.size == 0)
            return ""
        if (userInfo.userAuthList!![0].authRole == null)
            return ""
        return userInfo.userAuthList!![0].authRole!!
    }
}
