/*
 * Draws a three-part filter bar from layout_sub_goods_list: a start-location tab, an end-location
 * tab and a goods-type filter button, each shown as selected by a bold label and a visible
 * indicator view. Start and end can both be off but never both on, because selecting one clears
 * the other. Each tap updates the flags and views first, then reports the new state to the
 * listener.
 */
package com.ralneno.driver.transaction.weiget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.transaction.R

class LinesFilterButton
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    interface IOnSelectBtnListener {
        fun onClickStartBtn(isSelect: Boolean)

        fun onClickEndBtn(isSelect: Boolean)

        fun onClickFilterBtn()
    }

    // Must be set through setOnSelectBtnListener before any tap, since every click handler reads
    // it and an unset lateinit throws.
    private lateinit var mOnSelectBtnListener: IOnSelectBtnListener

    // Starts true, so the first tap on start turns it off rather than on.
    private var isSelectStart = true

    private var isSelectEnd = false

    private fun initEvent() {
        // A tap turns the start tab off if it is on, or selects it and clears end if it is off;
        // e.g. start on, tap start gives onClickStartBtn(false).
        findViewById<AppCompatTextView>(R.id.mStartLocationTv).onClick {
            if (isSelectStart) {
                unSelectStart()
            } else {
                selectStart()
            }

            //判断货物类型
            if (findViewById<AppCompatTextView>(R.id.mGoodsTypeTv).text == "货物类型") {
                unSelectType()
            }

            mOnSelectBtnListener.onClickStartBtn(isSelectStart)
        }
        findViewById<AppCompatTextView>(R.id.mEndLocationTv).onClick {
            if (isSelectEnd) {
                unSelectEnd()
            } else {
                selectEnd()
            }

            //判断货物类型
            if (findViewById<AppCompatTextView>(R.id.mGoodsTypeTv).text == "货物类型") {
                unSelectType()
            }

            mOnSelectBtnListener.onClickEndBtn(isSelectEnd)
        }

        // The highlight set here stays until changeSelectFilter receives "货物类型" or an empty text.
        findViewById<ConstraintLayout>(R.id.mFilterBtn).onClick {
            mOnSelectBtnListener.onClickFilterBtn()

            selectType()
        }
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_sub_goods_list, this)
    }

    //起点选中
    private fun selectStart () {
        isSelectStart = true
        isSelectEnd = false
        findViewById<View>(R.id.mGoodsView).visible()
        findViewById<AppCompatTextView>(R.id.mStartLocationTv).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Clearing end keeps the pair from being on together; its flag is already false here, so
        // this only resets the end label and hides mReturnView.
        unSelectEnd()
    }

    //起点取消选中
    private fun unSelectStart () {
        isSelectStart = false
        findViewById<View>(R.id.mGoodsView).gone()
        findViewById<AppCompatTextView>(R.id.mStartLocationTv).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    //终点选中
    private fun selectEnd () {
        isSelectStart = false
        isSelectEnd = true
        findViewById<AppCompatTextView>(R.id.mEndLocationTv).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<View>(R.id.mReturnView).visible()
        // Same rule as selectStart, in the other direction: start's label goes normal and
        // mGoodsView is hidden.
        unSelectStart()
    }

    //终点取消选中
    private fun unSelectEnd () {
        isSelectEnd = false
        findViewById<AppCompatTextView>(R.id.mEndLocationTv).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<View>(R.id.mReturnView).gone()
    }

    //货物类型选中
    private fun selectType () {
        findViewById<AppCompatTextView>(R.id.mGoodsTypeTv).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<View>(R.id.mGoodsTypeView).visible()
    }

    //货物类型取消选中
    private fun unSelectType () {
        findViewById<AppCompatTextView>(R.id.mGoodsTypeTv).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<View>(R.id.mGoodsTypeView).gone()
    }

    /**
     * 选定货物类型之后。更新货物类型的标题
     */
    fun changeSelectFilter(text: String) {
        findViewById<AppCompatTextView>(R.id.mGoodsTypeTv).text = text

        // "货物类型" and an empty text both mean no type is chosen; any other text bolds the label and
        // shows mGoodsTypeView.
        if (text == "货物类型" || text.isEmpty()) {
            unSelectType()
        } else {
            selectType()
        }
    }

    fun setOnSelectBtnListener(onSelectBtnListener: IOnSelectBtnListener) {
        mOnSelectBtnListener = onSelectBtnListener
    }

    // Inflation must come before initEvent, which looks up the child views to attach its handlers.
    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.CommonButton)
        initView()
        initEvent()
        arr.recycle()
    }
}
