/*
 * String helpers: a null-or-empty check and trimming of trailing zeros from decimal text.
 */
package com.ralneno.driver.service.util

/**
 * 服务模块的字符串工具
 */
object MyUtil {

    /** null 或空串 */
    @JvmStatic
    fun checkIsNullOrEmpty(str: String?): Boolean = str.isNullOrEmpty()

    /** 去掉数字小数部分末尾的 0（以及随之多余的小数点），如 "12.50" 为 "12.5"，"3.00" 为 "3"；null 为 "" */
    @JvmStatic
    fun removeStr(str: String?): String {
        if (str == null) return ""
        // Trims only when there is a dot, so "100" stays "100" instead of losing its zeros.
        return if (str.contains('.')) str.trimEnd('0').trimEnd('.') else str
    }
}
