/*
 * Displays a labelled, non-editable row. The constructor reads the CommonItem attributes, and
 * initView inflates the layout and sets the title, content text or hint, divider, right edit icon,
 * dot and content boldness. Later calls change only the content text view and the icon. setText
 * fills in a fixed placeholder when the text is missing, while setTextEmpty keeps the old text
 * instead. enableClose and enableOpen switch the whole row's enabled state together with the
 * icon's visibility.
 */
package com.ralneno.driver.base.widget.item

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.utils.TextUtils
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.visible
import kotlinx.android.synthetic.main.layout_common_item.view.*

/**
 * 常用功能Item
 */
class CommonItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var itemTitle: String? = null
    private var isShowLine = true
    private var itemContent: String? = null
    private var itemHint: String? = null
    private var isShowRight = false
    private var isShowDot = false
    private var itemTextBold = false
    init {
        context.obtainStyledAttributes(attrs, R.styleable.CommonItem).also {
            itemTitle = it.getString(R.styleable.CommonItem_itemTitle)
            itemContent = it.getString(R.styleable.CommonItem_itemContent)
            itemHint = it.getString(R.styleable.CommonItem_itemHint)
            isShowLine = it.getBoolean(R.styleable.CommonItem_isShowLine, true)
            isShowRight = it.getBoolean(R.styleable.CommonItem_isShowRight, false)
            isShowDot = it.getBoolean(R.styleable.CommonItem_isShowDot, false)
            itemTextBold = it.getBoolean(R.styleable.CommonItem_itemTextBold, false)
            initView()
        }.recycle()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_common_item, this)
        itemTitle?.let { mTitleTv.text = it }
        itemContent?.let { mContentTv.text = it }
        itemHint?.let { mContentTv.hint = it }
        if (!isShowLine) {
            mLineView.visibility = View.GONE
        }
        if (isShowRight) {
            mRightEditIv.visibility = View.VISIBLE
        }else {
            mRightEditIv.visibility = View.GONE
        }
        if (isShowDot) {
            mDotView.visibility = View.VISIBLE
        }else {
            mDotView.visibility = View.GONE
        }
        // Both branches use the default typeface in the chosen style, so any font the layout sets
        // on the content view is replaced.
        if (itemTextBold) {
            mContentTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }else {
            mContentTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    fun getContextTextView(): AppCompatTextView {
        return mContentTv
    }

    val contextTextView: AppCompatTextView @JvmName("contextTextViewValue") get() = getContextTextView()

    // True only when the content equals the empty string exactly. Unlike isEmpty(), nothing is
    // trimmed, so a content of " " counts as filled here.
    fun getTextIsSelect(alertText: String): Boolean {
        if (mContentTv.text == "") {
            Toast.makeText(context, alertText, Toast.LENGTH_SHORT).show()
        }
        return mContentTv.text == ""
    }

    fun setText(text: String?) {
        if (text.isNullOrEmpty()) {
            // A null or empty argument shows the fixed placeholder instead, so isEmpty() returns
            // false afterwards.
            mContentTv.text = "暂无"
        } else {
            mContentTv.text = text
        }
    }

    fun setTextColor(colorRes: Int) {
        mContentTv.setTextColor(colorRes)
    }


    fun clearContent() {
        mContentTv.text = ""
    }

    fun setTextEmpty(text: String?) {
        // Null or empty input leaves the current content untouched, unlike setText and
        // clearContent.
        if (!text.isNullOrEmpty()) mContentTv.text = text
    }

    fun hindRightImg() {
        // INVISIBLE keeps the icon's space in the row, whereas initView uses GONE when the icon is
        // turned off.
        mRightEditIv.visibility = View.INVISIBLE
    }

    fun showRightImg() {
        mRightEditIv.visible()
    }

    fun setBlueHint() {
        mContentTv.setHintTextColor(ContextCompat.getColor(context, R.color.common_blue))
    }

    fun isEmpty(): Boolean {
        // The text is trimmed first, so content made only of spaces counts as empty.
        return TextUtils.isEmpty(mContentTv.text.toString().trim())
    }


    fun enableClose() {
        // This disables the row view itself, not the content text view, and hides the edit icon.
        this.isEnabled = false
        hindRightImg()
    }

    fun enableOpen() {
        this.isEnabled = true
        showRightImg()
    }
}
