/*
 * Converts between millisecond timestamps and date strings with fixed patterns in the device's
 * default time zone, plus one converter from UTC text to a local date. Each call builds a new
 * SimpleDateFormat, so no formatter is shared between threads. A failed parse comes back as 0
 * rather than as an exception.
 */
package com.ralneno.driver.base.widget.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期与时间戳（毫秒）的互相转换
 */
public class DateFormatUtils {
    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";
    /**
     * Used only for formatting; parsing with time uses the seconds pattern instead.
     */
    private static final String DATE_FORMAT_PATTERN_WITH_TIME = "yyyy-MM-dd HH:mm";
    private static final String DATE_FORMAT_PATTERN_WITH_SECOND = "yyyy-MM-dd HH:mm:ss";

    /**
     * 时间戳转字符串，showSpecificTime 为 true 时带时分
     */
    public static String long2Str(long timestamp, boolean showSpecificTime) {
        return format(timestamp, showSpecificTime ? DATE_FORMAT_PATTERN_WITH_TIME : DATE_FORMAT_PATTERN);
    }

    /**
     * 时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String long2StrSecond(long timestamp) {
        return format(timestamp, DATE_FORMAT_PATTERN_WITH_SECOND);
    }

    /**
     * 字符串转时间戳；showSpecificTime 为 true 时按 yyyy-MM-dd HH:mm:ss 解析，否则按 yyyy-MM-dd；解析失败返回 0
     */
    public static long str2Long(String dateStr, boolean showSpecificTime) {
        // A date-only string with showSpecificTime true fails the seconds pattern and returns 0,
        // which is why callers retry with false.
        return parse(dateStr, showSpecificTime ? DATE_FORMAT_PATTERN_WITH_SECOND : DATE_FORMAT_PATTERN);
    }

    public static long str2Long(String dateStr) {
        // Defaults to the seconds pattern.
        return str2Long(dateStr, true);
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getFormatNowDate() {
        // Formatted in the default time zone.
        return long2StrSecond(System.currentTimeMillis());
    }

    /**
     * UTC 时间（如 2021-04-16T16:00:00.000+0000）转本地日期 yyyy-MM-dd；无法解析时取前 10 位
     */
    public static String utc2Str(String utcTime) {
        // The zone is forced to UTC and parsing stops after the seconds; parse(String) ignores
        // trailing text, so the milliseconds and the offset are never applied.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Formatting in the default zone can move the day, for example 16:00 UTC is already
            // the next day at UTC+8.
            return format(utc.parse(utcTime).getTime(), DATE_FORMAT_PATTERN);
        } catch (ParseException e) {
            // The fallback keeps the first 10 characters, the yyyy-MM-dd part of ISO text, without
            // any zone shift.
            return utcTime.length() > 10 ? utcTime.substring(0, 10) : utcTime;
        }
    }

    private static String format(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }

    private static long parse(String dateStr, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            // 0 doubles as the failure marker, and CustomDatePicker.setSelectedTime relies on it.
            return 0;
        }
    }
}
