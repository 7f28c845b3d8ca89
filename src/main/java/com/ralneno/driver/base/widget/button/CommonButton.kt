/*
 * Inflates a shared button layout into this FrameLayout, sets its label from the commonBtnText XML
 * attribute, and exposes the inner text view through getBtn so callers can configure it further.
 */
package com.ralneno.driver.base.widget.button

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.ralneno.driver.base.R
import kotlinx.android.synthetic.main.layout_common_button.view.*

class CommonButton @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private var btnText: String? = null

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CommonButton)
        //按钮字样
        btnText = typedArray.getString(R.styleable.CommonButton_commonBtnText)
        initView()
        typedArray.recycle()
    }

    private fun initView() {
        inflate(context, R.layout.layout_common_button, this)
        // Without the attribute, the text defined in the layout stays as it is.
        if (btnText != null) {
            mCommonBtn.text = btnText
        }
    }


    fun getBtn(): AppCompatTextView {
        return mCommonBtn
    }

}
