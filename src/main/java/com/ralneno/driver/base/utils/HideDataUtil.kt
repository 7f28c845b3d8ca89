/*
 * Masks phone numbers for display.
 */
package com.ralneno.driver.base.utils

/**
 * 隐藏敏感信息
 */
object HideDataUtil {
    /**
     * 手机号中间四位显示为 *，如 138****0000；不足 7 位的原样返回
     */
    fun hidePhoneNo(phone: String?): String {
        val value = phone ?: ""
        if (value.length < 7) return value
        // Replaces indices 3 to 6, so 13812345678 becomes 138****5678; null input becomes an empty
        // string.
        return value.replaceRange(3, 7, "****")
    }
}
