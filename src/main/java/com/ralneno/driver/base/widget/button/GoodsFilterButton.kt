/*
 * Shows a goods filter bar whose start, end, sort and goods-type entries forward taps to one
 * IOnSelectBtnListener, and whose switch icon swaps the start and end labels. The label setters
 * replace "不限" with placeholder text, and the switch checks for those placeholders before acting.
 * isSelectSwitch records the switch state; each accepted tap flips it, swaps the two texts,
 * changes the icon and reports the new state. setOnSelectBtnListener must run before any tap,
 * because the listener is lateinit.
 */
package com.ralneno.driver.base.widget.button

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import kotlinx.android.synthetic.main.layout_goods_filter_bar.view.*

class GoodsFilterButton @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CommonButton)
        initView()
        initEvent()
        typedArray.recycle()
    }

    private fun initEvent() {
        mStartLl.onClick {
            mOnSelectBtnListener.onClickStartBtn()
        }
        mEndLl.onClick {
            mOnSelectBtnListener.onClickEndBtn()
        }
        mSortLl.onClick {
            mOnSelectBtnListener.onClickSortBtn()
        }
        mGoodsTypeLl.onClick {
            mOnSelectBtnListener.onClickGoodsTypeBtn()
        }
        mSwitchIv.onClick {
            // The swap is refused only while both labels still show their placeholders; if just
            // one end is chosen, the swap still goes ahead.
            if (mStartLocationTv.text == "装货地" && mEndLocationTv.text == "卸货地") {
                Toast.makeText(context, "请先选择地址",Toast.LENGTH_SHORT).show()
            } else {
                if (isSelectSwitch) {
                    showUnSelected()
                    isSelectSwitch = false
                } else {
                    showSelected()
                    isSelectSwitch = true
                }
                // The state reported is the one after the flip, so the first accepted tap sends
                // true.
                mOnSelectBtnListener.onSwitchBtn(isSelectSwitch)
            }
        }
    }

    private fun showSelected() {
        mSwitchIv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_switch_sel))
        // showSelected and showUnSelected perform the same text exchange and differ only in the
        // icon, so two taps restore the original order.
        val startTv = mStartLocationTv.text
        mStartLocationTv.text = mEndLocationTv.text
        mEndLocationTv.text = startTv
    }

    private fun showUnSelected() {
        mSwitchIv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_switch))
        val endTv = mEndLocationTv.text
        mEndLocationTv.text = mStartLocationTv.text
        mStartLocationTv.text = endTv
    }

    private var isSelectSwitch: Boolean = false

    private fun initView() {
        inflate(context, R.layout.layout_goods_filter_bar, this)
    }

    // "不限" becomes the placeholder that the switch check compares against; these setters write to
    // fixed views whatever the switch state.
    fun setStartText(text: String) {
        if (text == "不限") {
            mStartLocationTv.text = "装货地"
        } else {
            mStartLocationTv.text = text
        }
    }

    fun setFilterText(text: String) {
        mFilterContentTv.text = text
    }

    fun setEndText(text: String) {
        if (text == "不限") {
            mEndLocationTv.text = "卸货地"
        } else {
            mEndLocationTv.text = text
        }
    }

    fun setGoodsType(text: String) {
        mGoodsTypeTv.text = text
    }

    // Reading it before assignment throws UninitializedPropertyAccessException.
    private lateinit var mOnSelectBtnListener: IOnSelectBtnListener

    fun setOnSelectBtnListener(onSelectBtnListener: IOnSelectBtnListener) {
        mOnSelectBtnListener = onSelectBtnListener
    }

    interface IOnSelectBtnListener {
        fun onClickStartBtn()
        fun onClickEndBtn()
        fun onClickGoodsTypeBtn()
        fun onClickSortBtn()
        fun onSwitchBtn(isSwitchSelected: Boolean)
    }


}
