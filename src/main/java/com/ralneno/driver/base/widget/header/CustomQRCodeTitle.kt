/*
 * Inflates a title bar with a top strip, a title and a share area, set up once from the QrBar XML
 * attributes. The constructor copies the attributes into fields, then initView applies them and
 * sizes the top strip to the status bar height that getStateBar returns.
 */
package com.ralneno.driver.base.widget.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.ConvertUtils
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.visible

/**
 * desc 带二维码的头部
 */
class CustomQRCodeTitle  :RelativeLayout{
    private var titleText: String? = null
    /**
     * A value of 0 means no color was given, and initView then leaves the strip's background as
     * the layout defines it.
     */
    private var topColor = 0
    private var qrShowShared = true


    /**
     * This is the only constructor, so the view can only be created with an attribute set, as when
     * it is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.QrBar)
        titleText = array.getString(R.styleable.QrBar_qrTitleText)
        topColor = array.getColor(R.styleable.QrBar_qrTitleColor, 0)
        // The share area stays visible when the attribute is absent.
        qrShowShared = array.getBoolean(R.styleable.QrBar_qrShowShared, true)
        initView()
        array.recycle()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        val view: View = LayoutInflater.from(context).inflate(R.layout.title_qrcode, this)
        val viewTop = view.findViewById<LinearLayoutCompat>(R.id.view_top)
        if (topColor != 0) {
            viewTop.findViewById<LinearLayoutCompat>(R.id.view_top).setBackgroundColor(topColor)
        }
        // A null or empty title keeps the text that the layout defines.
        if (titleText != null && titleText != "") {
            view.findViewById<AppCompatTextView>(R.id.mTitleTv).text = titleText
        }
        if (qrShowShared) {
            view.findViewById<View>(R.id.ll_share).visible()
        } else {
            view.findViewById<View>(R.id.ll_share).gone()
        }
        // Gives the top strip the status bar height by changing its existing layout params object.
        val layoutParams = viewTop.layoutParams
        layoutParams.height = getStateBar()
    }


    /**
     * 获取状态栏高度
     */
    private fun getStateBar(): Int {
        var result = 0
        // Reads the framework's status_bar_height resource id by reflection on the internal
        // R.dimen class and converts that dimension to pixels for this display.
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val o = c.newInstance()
            val field = c.getField("status_bar_height")
            // The static field holds the resource id, so its string form parses back to that int.
            val x = Integer.parseInt(field[o].toString())
            result = resources.getDimensionPixelSize(x)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure in the class lookup, the field read or the parse falls back to 25dp, for
            // example 75px at density 3.
            result = ConvertUtils.dp2px(25f)
        }
        return result
    }
}
