/*
 * A FrameLayout that inflates the tag layout into itself when constructed. Its four setters each
 * write a string into one child text view, found by id on every call. The setters depend on that
 * inflation having run, which the init block guarantees.
 */
package com.ralneno.driver.base.widget.tag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.ralneno.driver.base.R

class CommonTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        initView()
    }

    /**
     * findViewById returns null if the inflated layout lacks the id, so assigning text would then
     * throw.
     */
    fun setTag1Text(text: String) {
        findViewById<AppCompatTextView>(R.id.mTag1).text = text
    }

    fun setTag2Text(text: String) {
        findViewById<AppCompatTextView>(R.id.mTag2).text = text
    }

    fun setTag3Text(text: String) {
        findViewById<AppCompatTextView>(R.id.mTag3).text = text
    }

    fun setTag4Text(text: String) {
        findViewById<AppCompatTextView>(R.id.mTag4).text = text
    }

    private fun initView() {
        inflate(context, R.layout.layout_tag_color, this)
    }

}
