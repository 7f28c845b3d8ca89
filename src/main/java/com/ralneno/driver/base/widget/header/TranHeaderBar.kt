/*
 * Provides a two-tab header. Taps on mLeftTv or mRightTv update the tab styling through showLeft
 * or showRight, then report index 0 or 1 to the OnPageChangeListener. Record and search taps go to
 * their own callbacks. showIndex applies the same styling from outside without notifying anyone.
 * All three listeners are lateinit, so each must be set before its view is tapped, or the tap
 * throws UninitializedPropertyAccessException.
 */
package com.ralneno.driver.base.widget.header

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import kotlinx.android.synthetic.main.layout_tran_header.view.*
import org.jetbrains.anko.dip

class TranHeaderBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var onPageChangeListener: OnPageChangeListener
    private lateinit var onRecordClick: OnRecordClick
    private lateinit var onSearchClick: OnSearchClick

    init {
        initView()
        initEvent()
    }

    private fun initView() {
        inflate(context, R.layout.layout_tran_header, this)

        view_top.layoutParams.height = getStateBar()
        // White is set first, but showLeft immediately recolours the tab to common_blue, so the
        // left tab starts as the active one.
        mLeftTv.isSelected = true
        mLeftTv.setTextColor(resources.getColor(R.color.common_white))
        showLeft()
    }

    /**
     * Only record is toggled here; search keeps whatever visibility the layout gives it.
     */
    fun setRecordVisible(isVisible: Boolean) {
        if (isVisible) {
            record.visibility = VISIBLE
        } else {
            record.visibility = GONE
        }
    }

    private fun initEvent() {
        mLeftTv.onClick {
            showLeft()
            // The tab styling changes before the callback, so a listener that inspects the header
            // already sees the new tab shown.
            onPageChangeListener.onChange(0)
        }
        mRightTv.onClick {
            showRight()
            onPageChangeListener.onChange(1)
        }
        record.setOnClickListener { onRecordClick.onClick() }
        search.setOnClickListener { onSearchClick.onClick() }
    }

    /**
     * Any index other than 0, negatives included, selects the right tab; no listener is called, so
     * this only syncs the visuals.
     */
    fun showIndex(index: Int) {
        if (index == 0) {
            showLeft()
        } else {
            showRight()
        }
    }

    /**
     * showLeft and showRight mirror each other: the active tab gets bold common_blue text and the
     * other gets normal text_light_dark text, while mGoodsView and mLineView swap visibility.
     */
    private fun showLeft() {
        mLeftTv.isSelected = true
        mRightTv.isSelected = false
        mGoodsView.gone()
        mLineView.visible()
        mLeftTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mRightTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        mLeftTv.setTextColor(resources.getColor(R.color.common_blue))
        mRightTv.setTextColor(resources.getColor(R.color.text_light_dark))
    }

    private fun showRight() {
        mLeftTv.isSelected = false
        mRightTv.isSelected = true
        mGoodsView.visible()
        mLineView.gone()
        mLeftTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        mRightTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mLeftTv.setTextColor(resources.getColor(R.color.text_light_dark))
        mRightTv.setTextColor(resources.getColor(R.color.common_blue))
    }
    /**
     * 获取状态栏高度
     */
    private fun getStateBar(): Int {
        // Same reflective status bar lookup as the other headers; any failure returns 25dp in
        // pixels, e.g. 50px at density 2.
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

    interface OnPageChangeListener {
        fun onChange(index: Int)
    }

    interface OnRecordClick {
        fun onClick()
    }

    interface OnSearchClick {
        fun onClick()
    }

    fun setOnPageChangeListener(onPageChangeListener: OnPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener
    }

    fun setOnRecordClickListener(onRecordClick: OnRecordClick) {
        this.onRecordClick = onRecordClick
    }

    fun setOnSearchClickListener(onSearchClick: OnSearchClick) {
        this.onSearchClick = onSearchClick
    }
}
