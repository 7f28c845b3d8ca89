/*
 * Provides a FrameLayout title bar for popups that inflates its own layout. It takes an optional
 * title from the commonPopupTitleText XML attribute and exposes the close container so an owner
 * can attach a dismiss click.
 */
package com.ralneno.driver.base.widget.popup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ralneno.driver.base.R

class PopupWindowTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var titleText: String? = null
    init {
        // The attribute is read before initView so the title can be applied right after inflation.
        // The typed array is recycled afterwards.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonPopupTitle)
        titleText = ta.getString(R.styleable.CommonPopupTitle_commonPopupTitleText)
        initView()
        ta.recycle()
    }


    private fun initView() {
        inflate(context, R.layout.layout_popup_window_title, this)
        // Without the attribute, the title view keeps whatever text the layout defines.
        titleText?.let {
            val mTitleTv = findViewById<AppCompatTextView>(R.id.mTitleTv)
            mTitleTv.text = it
        }
    }

    /**
     * Looked up on each access rather than cached.
     */
    val closeBtn: LinearLayoutCompat
        get() = findViewById(R.id.mCloseLl)

    /**
     * Replaces any title from XML. It works any time after init, because the layout is inflated
     * there.
     */
    fun setTitleText(titleText: String) {
        val mTitleTv = findViewById<AppCompatTextView>(R.id.mTitleTv)
        mTitleTv.text = titleText
    }
}
