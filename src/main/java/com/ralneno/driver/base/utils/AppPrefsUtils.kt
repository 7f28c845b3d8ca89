/*
 * Stores flags and strings in one private preferences file named by BaseConstant.TABLE_PREFS.
 * Writes go through apply, so they return before the disk write finishes.
 */
package com.ralneno.driver.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.ui.activity.BaseApplication

/**
 * 本地存储（文件 BaseConstant.TABLE_PREFS）
 */
object AppPrefsUtils {
    /**
     * The preferences are fetched through the application context on every access, not once when
     * the object is created.
     */
    private val sp: SharedPreferences
        get() = BaseApplication.context.getSharedPreferences(BaseConstant.TABLE_PREFS, Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean {
        // A key that was never written reads as false.
        return sp.getBoolean(key, false)
    }

    fun putString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? {
        // A key that was never written reads as an empty string, not null.
        return sp.getString(key, "")
    }
}
