/*
 * Compound view that inflates an image slot with a caption. It takes the caption from the
 * companyImgTitle attribute or from setTitleText, and loads the picture from a URL with Coil.
 * enableClose and enableOpen toggle only this container's enabled state.
 */
package com.ralneno.driver.provider.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import coil.api.load

import com.ralneno.driver.provider.R

class SelectImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var itemTitle: String? = null

    /**
     * The title is read before initView so that it can be applied right after inflation. The typed
     * array is recycled afterwards, since getString has already returned its value.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AddCompanyImg)
        itemTitle = array.getString(R.styleable.AddCompanyImg_companyImgTitle)
        initView()
        array.recycle()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_select_image_item, this)
        itemTitle?.let {
            findViewById<AppCompatTextView>(R.id.mTextInfoTv)
                .text = it
        }
    }

    /**
     * Looks the view up on each access rather than caching it.
     */
    val imageView: AppCompatImageView get() = findViewById(R.id.mSelectImgIv)

    fun load(url: String) {
        findViewById<AppCompatImageView>(R.id.mSelectImgIv)
            .load(url)
    }

    fun setTitleText(text: String) {
        findViewById<AppCompatTextView>(R.id.mTextInfoTv)
            .text = text
    }

    /**
     * Disables only this frame; the enabled state of its children is left unchanged.
     */
    fun enableClose() {
        isEnabled = false
    }

    fun enableOpen() {
        isEnabled = true
    }
}
