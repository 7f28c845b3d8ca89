/*
 * Formats the current time as a compact stamp for file names, and trims timestamp text for
 * display.
 */
package com.ralneno.driver.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间工具
 */
object DateUtils {
    /**
     * 当前时间，如 20210416093005，用作文件名
     */
    fun getCurTime(): String {
        return SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())
    }

    /**
     * "2021-04-16T09:30:05.000+0000" 形式的时间显示为 "2021-04-16 09:30:05"
     */
    fun formatTTime(time: String): String {
        // Only swaps T for a space and keeps the first 19 characters, so no time-zone conversion
        // happens.
        return time.replace('T', ' ').take(19)
    }
}
