/*
 * A title bar for an address popup. It inflates its layout into itself, applies the optional
 * commonPopupTitleText attribute to the title, and exposes the close view and a title setter to
 * callers.
 */
package com.ralneno.driver.base.widget.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.ralneno.driver.base.R
import kotlinx.android.synthetic.main.layoute_address_popup_title.view.*

/**
* @Description : 地址弹框标题栏
*/
class PopupAddressTitleBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var titleText: String? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonPopupTitle)
        titleText = array.getString(R.styleable.CommonPopupTitle_commonPopupTitleText)

        initView()
        array.recycle()
    }

    private fun initView() {
        View.inflate(context, R.layout.layoute_address_popup_title, this)

        titleText?.let {
            mTitleTv.text = it
        }
    }

    // Returns the close view on each access. The bar sets no click handling on it, so callers
    // attach their own.
    val closeBtn: AppCompatTextView
        get() = mCloseIv

    fun setTitleText(titleText: String) {
        mTitleTv.text = titleText
    }
}
