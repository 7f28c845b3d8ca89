/*
 * Logs the user out by writing empty strings over the stored session, auth, location and driver
 * parameter preferences through AppPrefsUtils.
 */
package com.ralneno.driver.base.utils

/**
 * 退出登录
 */

object LoginUtil {

    fun loginOut(){
        AppPrefsUtils.putString("userId", "")
        AppPrefsUtils.putString("token", "")
        AppPrefsUtils.putString("authStatus", "")
        AppPrefsUtils.putString("authType", "")
        AppPrefsUtils.putString("authChange", "")
        AppPrefsUtils.putString("location", "")
        AppPrefsUtils.putString("driverParams", "")
    }

}
