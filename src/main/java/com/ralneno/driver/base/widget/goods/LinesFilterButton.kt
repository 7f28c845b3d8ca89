/*
 * Shows a filter bar with three controls: a start-location toggle, an end-location toggle and a
 * goods-type filter button. Start and end act as a pair in which at most one is selected, and
 * clicking the selected one clears it, so both can end up off. Each click first updates the
 * internal flags and colours, then reports the new state to the registered listener. The
 * goods-type button is highlighted on click, and callers reset or keep that highlight through
 * changeSelectFilter.
 */
package com.ralneno.driver.base.widget.goods

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import kotlinx.android.synthetic.main.layout_sub_goods_list.view.*

/**
 * FiledName： LinesFilterButton
 * Description： 货源筛选按钮(包括线路和货物筛选)
 */
class LinesFilterButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    // These flags hold the selection state that is sent to the listener; selectStart and selectEnd
    // keep them from both being true at once.
    private var isSelectStart = true
    private var isSelectEnd = false
    // Must be set through setOnSelectBtnListener before any button is clicked, because each click
    // handler calls it and an unset lateinit throws.
    private lateinit var mOnSelectBtnListener: IOnSelectBtnListener

    // The layout is inflated before the click handlers are attached, since initEvent reaches the
    // inflated views.
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonButton)
        initView()
        initEvent()
        ta.recycle()
    }

    private fun initEvent() {
        mStartLocationTv.onClick {
            // Toggles the button: if start is selected, clicking it clears it; otherwise it
            // selects start and clears end. The listener receives the resulting flag.
            if (isSelectStart) unSelectStart() else selectStart()
            mOnSelectBtnListener.onClickStartBtn(isSelectStart)
        }
        mEndLocationTv.onClick {
            if (isSelectEnd) unSelectEnd() else selectEnd()
            mOnSelectBtnListener.onClickEndBtn(isSelectEnd)
        }
        mFilterBtn.onClick {
            mOnSelectBtnListener.onClickFilterBtn()
            // Highlights the filter button after notifying the listener; changeSelectFilter can
            // later clear it again.
            selectType()
        }
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_sub_goods_list, this)
    }

    // Clears end in both the flag and the visuals, keeping the two location toggles exclusive.
    private fun selectStart() {
        isSelectStart = true
        isSelectEnd = false
        mStartLocationTv.setTextColor(ContextCompat.getColor(context, R.color.common_blue))
        mStartLocationTv.background = ContextCompat.getDrawable(context, R.drawable.btn_sub_blue_5)
        unSelectEnd()
    }

    private fun unSelectStart() {
        isSelectStart = false
        mStartLocationTv.setTextColor(ContextCompat.getColor(context, R.color.text_light_dark))
        mStartLocationTv.background = ContextCompat.getDrawable(context, R.drawable.btn_sub_gray_5)
    }

    // Mirrors selectStart: start is cleared, both as a flag and as its gray style.
    private fun selectEnd() {
        isSelectStart = false
        isSelectEnd = true
        mEndLocationTv.setTextColor(ContextCompat.getColor(context, R.color.common_blue))
        mEndLocationTv.background = ContextCompat.getDrawable(context, R.drawable.btn_sub_blue_5)
        unSelectStart()
    }

    private fun unSelectEnd() {
        isSelectEnd = false
        mEndLocationTv.setTextColor(ContextCompat.getColor(context, R.color.text_light_dark))
        mEndLocationTv.background = ContextCompat.getDrawable(context, R.drawable.btn_sub_gray_5)
    }

    private fun selectType() {
        mGoodsTypeTv.setTextColor(ContextCompat.getColor(context, R.color.common_blue))
        mFilterBtn.background = ContextCompat.getDrawable(context, R.drawable.btn_sub_blue_5)
    }

    private fun unSelectType() {
        mGoodsTypeTv.setTextColor(ContextCompat.getColor(context, R.color.text_light_dark))
        mFilterBtn.background = ContextCompat.getDrawable(context, R.drawable.btn_sub_gray_5)
    }

    // Shows the chosen label on the filter button. When the text equals the literal 货物类型 the
    // button goes back to gray, and any other text keeps it blue.
    fun changeSelectFilter(text: String) {
        mGoodsTypeTv.text = text
        if (text == "货物类型") {
            unSelectType()
        } else {
            selectType()
        }
    }

    interface IOnSelectBtnListener {
        fun onClickStartBtn(isSelect: Boolean)
        fun onClickEndBtn(isSelect: Boolean)
        fun onClickFilterBtn()
    }

    fun setOnSelectBtnListener(onSelectBtnListener: IOnSelectBtnListener) {
        this.mOnSelectBtnListener = onSelectBtnListener
    }
}
