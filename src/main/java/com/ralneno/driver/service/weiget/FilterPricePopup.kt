/*
 * Shows a right-side filter popup where the user picks a price range on a two-thumb seek bar and a
 * publish-time tag (all, one, three or seven days), then hands the choice to a listener. The
 * Builder collects starting values and the listener, the constructor copies them and runs initView
 * on the inflated layout, and initView wires every view and restores the starting state. Four
 * boolean flags record the selected tag, and getTimeDay turns them into the code sent on confirm.
 * Seek bar progress is price divided by 10000: prices coming in are divided by 10000 and prices
 * going out are multiplied by it, with 60 as the top of the bar, labelled "50+".
 */
package com.ralneno.driver.service.weiget

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.service.R
import razerdp.basepopup.BasePopupWindow

/**
 * The popup is built on BaseApplication.context, the application context, not on an activity
 * passed in by the caller.
 */
class FilterPricePopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    private lateinit var rangeSeekBar: RangeSeekBar
    /**
     * Set from the Builder's lateinit field in init, so Builder.setOnConfirmListener must be
     * called before build or show, or reading that field throws
     * UninitializedPropertyAccessException.
     */
    private var onConfirmListener: IOnConfirmListener
    private lateinit var reset: AppCompatTextView
    private lateinit var confirm: AppCompatTextView
    private lateinit var empty: View
    private lateinit var mAll: AppCompatTextView
    private lateinit var mOne: AppCompatTextView
    private lateinit var mThree: AppCompatTextView
    private lateinit var mSeven: AppCompatTextView
    private lateinit var viewTop: View
    /**
     * At most one flag is true after any tag click, reset or matching publishTime branch; if none
     * of these ran, all stay false and getTimeDay returns "".
     */
    private var mAllStatus = false
    private var mOneStatus = false
    private var mThreeStatus = false
    private var mSevenStatus = false
    /**
     * These initializers come before the init block, so they are set when initView reads them;
     * declared after init, initView would see 0f and null instead.
     */
    private var lowPrice = builder.mLowPrice
    private var highPrice = builder.mHighPrice
    private var publishTime = builder.mPublishTime

    /**
     * Reads contentView, so it depends on the layout from onCreateContentView already being in
     * place.
     */
    init {
        onConfirmListener = builder.onConfirmListener
        initView(this.contentView)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_filter_price)
    }

    private fun initView(contentView: View) {
        /*1、创建普通拖动条*/
        rangeSeekBar = contentView.findViewById(R.id.seekbar)
        // Starts at the full range 0 to 60; initView's restore step below then overwrites this
        // from the Builder values.
        rangeSeekBar.setProgress(0f, 60f)
        rangeSeekBar.rightSeekBar.setIndicatorText("50+")
        rangeSeekBar.setGravity(2)
        rangeSeekBar.leftSeekBar.setIndicatorMargin(-100)
        rangeSeekBar.setIndicatorTextDecimalFormat("1")
        rangeSeekBar.leftSeekBar.setIndicatorDrawableId(R.mipmap.ic_seekbar_top)
        rangeSeekBar.rightSeekBar.setIndicatorMargin(10)
        rangeSeekBar.rightSeekBar.setIndicatorDrawableId(R.mipmap.ic_seekbar_bottom)
        rangeSeekBar.setTickMarkTextMargin(40)

        rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                    view: RangeSeekBar?,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
            ) {
                // The label is the truncated integer value, so 35.7 shows "35", and only the top
                // value 60 shows "50+".
                if (rightValue.toInt() == 60) {
                    rangeSeekBar.rightSeekBar.setIndicatorText("50+")
                } else {
                    rangeSeekBar.rightSeekBar.setIndicatorText(rightValue.toInt().toString())

                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        })
        empty = contentView.findViewById(R.id.empty)
        // Tapping the empty area closes the popup without calling the listener, so the caller's
        // filter is left unchanged.
        empty.setOnClickListener { dismiss() }
        mAll = contentView.findViewById(R.id.all)
        mOne = contentView.findViewById(R.id.one_day)
        mThree = contentView.findViewById(R.id.three_day)
        mSeven = contentView.findViewById(R.id.seven_day)
        // Each tag handler sets its own flag, clears the other three and restyles all four tags:
        // shape_blue with white text for the chosen one, shape_tag with grey text for the rest.
        // The reset handler and the publishTime branches repeat the same pattern.
        mAll.setOnClickListener {
            mAllStatus = true
            mOneStatus = false
            mThreeStatus = false
            mSevenStatus = false
            mAll.setBackgroundResource(R.drawable.shape_blue)
            mAll.setTextColor(Color.parseColor("#FFFFFF"))
            mOne.setBackgroundResource(R.drawable.shape_tag)
            mOne.setTextColor(Color.parseColor("#666666"))
            mThree.setBackgroundResource(R.drawable.shape_tag)
            mThree.setTextColor(Color.parseColor("#666666"))
            mSeven.setBackgroundResource(R.drawable.shape_tag)
            mSeven.setTextColor(Color.parseColor("#666666"))
        }
        mOne.setOnClickListener {
            mAllStatus = false
            mOneStatus = true
            mThreeStatus = false
            mSevenStatus = false
            mOne.setBackgroundResource(R.drawable.shape_blue)
            mOne.setTextColor(Color.parseColor("#FFFFFF"))
            mAll.setBackgroundResource(R.drawable.shape_tag)
            mAll.setTextColor(Color.parseColor("#666666"))
            mThree.setBackgroundResource(R.drawable.shape_tag)
            mThree.setTextColor(Color.parseColor("#666666"))
            mSeven.setBackgroundResource(R.drawable.shape_tag)
            mSeven.setTextColor(Color.parseColor("#666666"))
        }
        mThree.setOnClickListener {
            mAllStatus = false
            mOneStatus = false
            mThreeStatus = true
            mSevenStatus = false
            mThree.setBackgroundResource(R.drawable.shape_blue)
            mThree.setTextColor(Color.parseColor("#FFFFFF"))
            mOne.setBackgroundResource(R.drawable.shape_tag)
            mOne.setTextColor(Color.parseColor("#666666"))
            mAll.setBackgroundResource(R.drawable.shape_tag)
            mAll.setTextColor(Color.parseColor("#666666"))
            mSeven.setBackgroundResource(R.drawable.shape_tag)
            mSeven.setTextColor(Color.parseColor("#666666"))
        }
        mSeven.setOnClickListener {
            mAllStatus = false
            mOneStatus = false
            mThreeStatus = false
            mSevenStatus = true
            mSeven.setBackgroundResource(R.drawable.shape_blue)
            mSeven.setTextColor(Color.parseColor("#FFFFFF"))
            mOne.setBackgroundResource(R.drawable.shape_tag)
            mOne.setTextColor(Color.parseColor("#666666"))
            mThree.setBackgroundResource(R.drawable.shape_tag)
            mThree.setTextColor(Color.parseColor("#666666"))
            mAll.setBackgroundResource(R.drawable.shape_tag)
            mAll.setTextColor(Color.parseColor("#666666"))
        }
        reset = contentView.findViewById(R.id.reset)
        confirm = contentView.findViewById(R.id.confirm)
        // Reset selects "all", returns the bar to 0 to 60, calls onReset and closes; it never
        // calls onConfirmed.
        reset.setOnClickListener {
            mAllStatus = true
            mOneStatus = false
            mThreeStatus = false
            mSevenStatus = false
            mAll.setBackgroundResource(R.drawable.shape_blue)
            mAll.setTextColor(Color.parseColor("#FFFFFF"))
            mOne.setBackgroundResource(R.drawable.shape_tag)
            mOne.setTextColor(Color.parseColor("#666666"))
            mThree.setBackgroundResource(R.drawable.shape_tag)
            mThree.setTextColor(Color.parseColor("#666666"))
            mSeven.setBackgroundResource(R.drawable.shape_tag)
            mSeven.setTextColor(Color.parseColor("#666666"))
            rangeSeekBar.setProgress(0f, 60f)
            onConfirmListener.onReset()
            dismiss()
        }
        confirm.setOnClickListener {
            // Progress is truncated to Int before scaling, so a left thumb at 12.8 sends "120000",
            // and a right thumb at 60 sends "600000" while its label reads "50+". The time code is
            // "" when no tag is selected.
            onConfirmListener.onConfirmed(
                    (rangeSeekBar.leftSeekBar.progress.toInt() * 10000).toString(),
                    (rangeSeekBar.rightSeekBar.progress.toInt() * 10000).toString(),
                    getTimeDay()
            )
            dismiss()
        }

        // Restores the Builder's prices, dividing by 10000. The 60f test matches the Builder's
        // default high value. Any other value is divided, so 600000 from an earlier confirm also
        // maps to 60. Example: low 50000 and high 300000 give progress 5 to 30, and the defaults 0
        // and 60 give the full bar.
        if (lowPrice != 0f) {
            if (highPrice != 60f) {
                rangeSeekBar.setProgress(lowPrice.div(10000), highPrice.div(10000))

            } else {
                rangeSeekBar.setProgress(lowPrice.div(10000), 60f)
            }
        } else {
            if (highPrice != 60f) {
                rangeSeekBar.setProgress(0f, highPrice.div(10000))
            } else {
                rangeSeekBar.setProgress(0f, 60f)
            }
        }
        // Preselects the tag for the Builder's publishTime. The default "" or any string other
        // than "0", "1", "3" or "7" matches no branch, so no tag is highlighted until the user
        // taps one.
        when (publishTime) {
            "0" -> {
                mAllStatus = true
                mOneStatus = false
                mThreeStatus = false
                mSevenStatus = false
                mAll.setBackgroundResource(R.drawable.shape_blue)
                mAll.setTextColor(Color.parseColor("#FFFFFF"))
                mOne.setBackgroundResource(R.drawable.shape_tag)
                mOne.setTextColor(Color.parseColor("#666666"))
                mThree.setBackgroundResource(R.drawable.shape_tag)
                mThree.setTextColor(Color.parseColor("#666666"))
                mSeven.setBackgroundResource(R.drawable.shape_tag)
                mSeven.setTextColor(Color.parseColor("#666666"))
            }
            "1" -> {
                mAllStatus = false
                mOneStatus = true
                mThreeStatus = false
                mSevenStatus = false
                mOne.setBackgroundResource(R.drawable.shape_blue)
                mOne.setTextColor(Color.parseColor("#FFFFFF"))
                mAll.setBackgroundResource(R.drawable.shape_tag)
                mAll.setTextColor(Color.parseColor("#666666"))
                mThree.setBackgroundResource(R.drawable.shape_tag)
                mThree.setTextColor(Color.parseColor("#666666"))
                mSeven.setBackgroundResource(R.drawable.shape_tag)
                mSeven.setTextColor(Color.parseColor("#666666"))
            }
            "3" -> {
                mAllStatus = false
                mOneStatus = false
                mThreeStatus = true
                mSevenStatus = false
                mThree.setBackgroundResource(R.drawable.shape_blue)
                mThree.setTextColor(Color.parseColor("#FFFFFF"))
                mOne.setBackgroundResource(R.drawable.shape_tag)
                mOne.setTextColor(Color.parseColor("#666666"))
                mAll.setBackgroundResource(R.drawable.shape_tag)
                mAll.setTextColor(Color.parseColor("#666666"))
                mSeven.setBackgroundResource(R.drawable.shape_tag)
                mSeven.setTextColor(Color.parseColor("#666666"))
            }
            "7" -> {
                mAllStatus = false
                mOneStatus = false
                mThreeStatus = false
                mSevenStatus = true
                mSeven.setBackgroundResource(R.drawable.shape_blue)
                mSeven.setTextColor(Color.parseColor("#FFFFFF"))
                mOne.setBackgroundResource(R.drawable.shape_tag)
                mOne.setTextColor(Color.parseColor("#666666"))
                mThree.setBackgroundResource(R.drawable.shape_tag)
                mThree.setTextColor(Color.parseColor("#666666"))
                mAll.setBackgroundResource(R.drawable.shape_tag)
                mAll.setTextColor(Color.parseColor("#666666"))
            }
        }
    }

    /**
     * Checks the flags in the order all, one, three, seven and returns the first match's code; ""
     * comes back only when no tag was ever selected.
     */
    private fun getTimeDay(): String {
        return when {
            mAllStatus -> {
                "0"
            }
            mOneStatus -> {
                "1"
            }
            mThreeStatus -> {
                "3"
            }
            mSevenStatus -> {
                "7"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * onConfirmed receives prices already multiplied by 10000 as decimal strings and a time code
     * of "0", "1", "3", "7" or "". onReset is the only callback that reset triggers.
     */
    interface IOnConfirmListener {
        fun onConfirmed(lowPrice: String, highPrice: String, publishTime: String)
        fun onReset()
    }

    /**
     * The defaults 0f, 60f and "" give a popup with the full price range and no tag highlighted.
     */
    class Builder {
        lateinit var onConfirmListener: IOnConfirmListener
        var mLowPrice: Float = 0f
        var mHighPrice: Float = 60f
        var mPublishTime: String = ""

        /**
         * Prices are expected in raw units, 10000 per seek bar step, except the default high value
         * 60f, which initView treats as the open top of the range.
         */
        fun setDefaultData(
                lowPrice: Float = 0f,
                highPrice: Float = 60f,
                publishTime: String = ""
        ): Builder {
            this.mLowPrice = lowPrice
            this.mHighPrice = highPrice
            this.mPublishTime = publishTime
            return this
        }

        fun setOnConfirmListener(onConfirmListener: IOnConfirmListener): Builder {
            this.onConfirmListener = onConfirmListener
            return this
        }

        /**
         * Each call creates a new popup that reads this Builder's current values once, in its
         * constructor.
         */
        fun build(): FilterPricePopup {
            return FilterPricePopup(this)
        }

        /**
         * Builds a new popup on every call and shows it at the right edge. Nothing is returned, so
         * the caller holds no reference to dismiss it, and it closes only through its own empty
         * area, reset or confirm.
         */
        fun show() {
            build().setPopupGravity(Gravity.RIGHT).showPopupWindow()
        }
    }
}
