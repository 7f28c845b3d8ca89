/*
 * Returns a new indeterminate ProgressBar for the given context on every call, whatever type name
 * is passed.
 */
package com.ralneno.driver.base.widget.loader

import android.content.Context
import android.view.View
import android.widget.ProgressBar

/**
 * 按样式名创建加载动画视图；各样式都用系统的圆形进度条
 */
object LoaderCreator {
    fun create(type: String, context: Context): View {
        return ProgressBar(context).apply { isIndeterminate = true }
    }
}
