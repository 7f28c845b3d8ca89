/*
 * Builds a screen header from HeaderBar attributes, which decide whether the back area and the
 * right button area show and what title, right label and button text appear. initView inflates
 * layout_right_text_header_bar and sizes the top spacer to the status bar height from getStateBar.
 * It also makes the back area finish the hosting Activity. After construction, setTitle and
 * rightBtn let callers change the title and reach the right button.
 */
package com.ralneno.driver.base.widget.header

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import kotlinx.android.synthetic.main.layout_right_text_header_bar.view.*
import org.jetbrains.anko.dip

/**
 * 右边文字按钮 头部标题控件
 */
class RightTextBtnHeaderBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var isShowBack = true
    private var isShowRightBtn = false
    private var titleText: String? = null
    private var rightText: String? = null
    private var rightBtnText: String? = null
    /** 是否是图片按钮 */
    private var rightImgBtn: Boolean = false
    private var justImgBtn: Boolean = false

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.HeaderBar)

        isShowBack = array.getBoolean(R.styleable.HeaderBar_isShowBack, true)
        isShowRightBtn = array.getBoolean(R.styleable.HeaderBar_isShowRightBtn, false)
        titleText = array.getString(R.styleable.HeaderBar_titleText)
        rightText = array.getString(R.styleable.HeaderBar_rightText)
        rightBtnText = array.getString(R.styleable.HeaderBar_rightBtnText)
        rightImgBtn = array.getBoolean(R.styleable.HeaderBar_rightImgBtn, false)
        justImgBtn = array.getBoolean(R.styleable.HeaderBar_justImgBtn,false)

        initView()

        array.recycle()
    }

    private fun initView() {
        inflate(context, R.layout.layout_right_text_header_bar, this)

        // GONE rather than INVISIBLE, so a hidden back area takes no room in the header.
        mLeftLl.visibility = if (isShowBack) View.VISIBLE else View.GONE

        // The spacer's existing layout params are changed in place so the header content starts
        // below the status bar.
        view_top.layoutParams.height = getStateBar()

        titleText?.apply {
            findViewById<TextView>(R.id.mTitleTv).text = this
        }

        // mRightTv keeps the layout's visibility unless rightText is given, in which case it is
        // filled in and made visible.
        rightText?.apply {
            findViewById<TextView>(R.id.mRightTv).text = this
            findViewById<TextView>(R.id.mRightTv).visibility = View.VISIBLE
        }

        // Finishing only happens when the view's context is an Activity; with any other Context
        // type the tap does nothing.
        mLeftLl.onClick {
            val activity = context
            if (activity is Activity) {
                activity.finish()
            }
        }
        if (isShowRightBtn) {
            mRightLl.visibility = View.VISIBLE
        } else {
            mRightLl.visibility = View.GONE
        }
        rightBtnText?.apply {
            findViewById<AppCompatTextView>(R.id.mRightBtn).text = this
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.mTitleTv).text = title
    }

    val rightBtn
        get() = findViewById<AppCompatTextView>(R.id.mRightBtn)

    /**
     * 获取状态栏高度
     */
    private fun getStateBar(): Int {
        // Reads the platform's internal status_bar_height resource id by reflection and parses the
        // field value as an int id, which getDimensionPixelSize turns into pixels. Any exception
        // falls back to 25dp, e.g. 75px at density 3.
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val o = c.newInstance()
            val field = c.getField("status_bar_height")
            val x = field.get(o)
            val statusBarHeight = Integer.parseInt(x!!.toString())
            return resources.getDimensionPixelSize(statusBarHeight)

        } catch (e: Exception) {
            e.printStackTrace()
            return context.dip(25)
        }

    }
}
