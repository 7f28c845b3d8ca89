/*
 * Lets an activity's layout extend under the status bar, optionally with a transparent bar.
 */
package com.ralneno.driver.base.utils.bar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * 沉浸式状态栏
 */
object StatusBarCompat {
    /**
     * 内容延伸到状态栏下；hideStatusBarBackground 为 true 时状态栏透明
     */
    fun translucentStatusBar(activity: Activity, hideStatusBarBackground: Boolean) {
        val window = activity.window
        // The window must draw the system bar background itself for statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (hideStatusBarBackground) {
            window.statusBarColor = Color.TRANSPARENT
        }
        // LAYOUT_FULLSCREEN places content under the bar and LAYOUT_STABLE keeps the insets
        // steady; when the bar is not made transparent, it keeps its existing color over the
        // content.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
