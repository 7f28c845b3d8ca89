/*
 * Builds a popup header by reading an optional title from the CommonPopupTitle styleable and
 * inflating layout_left_colse_popup_title into this FrameLayout. The title is copied into
 * mTitleTv. Callers attach behaviour to the close image through getCloseBtn and can replace the
 * title later with setTitleText.
 */
package com.ralneno.driver.base.widget.header

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ralneno.driver.base.R

/**
 * 弹窗头部标题控件（带关闭按钮）
 */
class PopupLeftCloseTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var titleText: String? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonPopupTitle)

        titleText = array.getString(R.styleable.CommonPopupTitle_commonPopupTitleText)

        // Inflation happens after titleText is read, so the title is applied at once; a null title
        // leaves the layout's own text in place.
        initView()

        array.recycle()
    }

    private fun initView() {
        inflate(context, R.layout.layout_left_colse_popup_title, this)
        titleText?.apply {
            findViewById<AppCompatTextView>(R.id.mTitleTv).text = this
        }
    }

    fun getCloseBtn() = findViewById<AppCompatImageView>(R.id.mCloseIv)

    fun setTitleText(titleText: String) {
        findViewById<AppCompatTextView>(R.id.mTitleTv).text = titleText
    }
}
