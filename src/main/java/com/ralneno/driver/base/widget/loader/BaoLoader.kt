/*
 * Keeps a list of every loading dialog it shows, so that one stopLoading call can close them all.
 * Each showLoading call builds a new dialog around a view from LoaderCreator, sizes it and shows
 * it. Repeated calls add further dialogs rather than reusing one.
 */
package com.ralneno.driver.base.widget.loader

import android.content.Context
import android.view.Gravity
import androidx.appcompat.app.AppCompatDialog
import com.ralneno.driver.base.R
import java.util.ArrayList

/**
 * description：加载动画工厂,单例模式
 */
object BaoLoader {
    private const val LOADER_SIZE_SCALE = 8
    private const val LOADER_OFFSET_SCALE = 10
    private val LOADERS = ArrayList<AppCompatDialog>()
    private val DEFAULT_LOADER = LoaderStyle.PacmanIndicator.name


    /**
     * 利用枚举去支持动画
     */
    fun showLoading(context: Context, type: Enum<LoaderStyle>) {
        // Passes the constant's name, so LoaderCreator receives the same string as the String
        // overload would.
        showLoading(context, type.name)
    }

    /**
     * 显示动画
     */
    fun showLoading(context: Context, type: String = DEFAULT_LOADER) {
        val dialog = AppCompatDialog(context, R.style.LoadingDialog)
        val avLoadingIndicatorView = LoaderCreator.create(type, context)
        dialog.setContentView(avLoadingIndicatorView)
        val deviceWidth = context.resources.displayMetrics.widthPixels
        val deviceHeight = context.resources.displayMetrics.widthPixels
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            //如果存在就获取属性
            val lp = dialogWindow.attributes
            //设置宽高
            lp.width = deviceWidth / LOADER_SIZE_SCALE
            lp.height = deviceHeight / LOADER_SIZE_SCALE
            lp.height += deviceHeight / LOADER_OFFSET_SCALE
            //设置居中
            lp.gravity = Gravity.CENTER
        }
        LOADERS.add(dialog)
        if (!dialog.isShowing) {
            dialog.show()

        }

    }

    /**
     * 停止动画
     */
    @JvmStatic
    fun stopLoading() {
        // Cancels only the dialogs still showing, then clears the list so that closed dialogs are
        // not kept.
        for (dialog in LOADERS) {
            if (dialog.isShowing) {
                dialog.cancel()
            }
        }
        LOADERS.clear()
    }

    /**
     * 设置默认动画
     */
    @JvmStatic
    fun showLoading(context: Context) {

        showLoading(context, DEFAULT_LOADER)
    }

}
