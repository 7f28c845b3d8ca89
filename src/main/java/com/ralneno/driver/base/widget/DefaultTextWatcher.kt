/*
 * Implements every TextWatcher callback as a no-op, so a subclass or anonymous object overrides
 * just the one it needs.
 */
package com.ralneno.driver.base.widget

import android.text.Editable
import android.text.TextWatcher

/**
 * 默认TextWatcher，空实现，子类按需覆盖
 */
open class DefaultTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
