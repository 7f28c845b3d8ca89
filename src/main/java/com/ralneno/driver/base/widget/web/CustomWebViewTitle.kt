/*
 * Inflates the web title bar layout into this vertical LinearLayout and wires back and close to
 * finish the hosting activity. Callers toggle the close button and the divider through showIcon
 * and showLine.
 */
package com.ralneno.driver.base.widget.web

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick

/**
 * 网页标题栏：返回、标题、关闭按钮和分隔线；离开首页后才显示关闭按钮和分隔线
 */
class CustomWebViewTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_web_title, this)
        // Both buttons finish the activity; when the context is not an Activity, for example a
        // wrapper, clicks do nothing.
        findViewById<View>(R.id.mBackLl).onClick { (context as? Activity)?.finish() }
        findViewById<View>(R.id.mCloseTv).onClick { (context as? Activity)?.finish() }
    }

    fun showIcon(visibility: Int) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        findViewById<View>(R.id.mCloseTv).visibility = visibility
    }

    fun showLine(visibility: Int) {
        findViewById<View>(R.id.mLineView).visibility = visibility
    }
}
