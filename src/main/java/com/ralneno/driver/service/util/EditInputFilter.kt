/*
 * Android InputFilter that checks the text as it would read after the edit: returning null keeps
 * the edit, and returning "" drops the inserted text.
 */
package com.ralneno.driver.service.util

import android.text.InputFilter
import android.text.Spanned

/**
 * 数字输入限制：值不大于 maxValue，小数不多于 decimalDigits 位；不合规的输入被丢弃
 */
class EditInputFilter(private val maxValue: Double, private val decimalDigits: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        if (result.isEmpty()) return null
        val value = result.toDoubleOrNull() ?: return ""
        // With maxValue 100 and decimalDigits 2, typing "9" after "99.9" is kept, and another "9"
        // is dropped.
        return if (value <= maxValue && result.substringAfter('.', "").length <= decimalDigits) null else ""
    }
}
