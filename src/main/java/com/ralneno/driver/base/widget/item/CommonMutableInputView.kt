/*
 * Shows a titled edit text with an optional preset content, hint and dot. These are read once from
 * the CommonMutableInputItem attributes in the constructor, before the attribute array is
 * recycled. Unlike CommonInputItemView, it sets no input type or length filter, so the layout's
 * own settings apply. Callers can set the text, check whether it is empty (optionally with a
 * toast) or take the edit text itself.
 */
package com.ralneno.driver.base.widget.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.ralneno.driver.base.R
import kotlinx.android.synthetic.main.layout_common_mutable_input.view.*

/**
 * 常用功能Item
 */
class CommonMutableInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var itemTitle: String? = null
    private var itemContent: String? = null
    private var inputHindText: String? = null
    private var isShowDot = false
    init {
        context.obtainStyledAttributes(attrs, R.styleable.CommonMutableInputItem).also {
            itemTitle = it.getString(R.styleable.CommonMutableInputItem_mutableTitle)
            itemContent = it.getString(R.styleable.CommonMutableInputItem_mutableContent)
            inputHindText = it.getString(R.styleable.CommonMutableInputItem_mutableHindText)
            isShowDot = it.getBoolean(R.styleable.CommonMutableInputItem_mutableIsShowDot, false)
            initView()
        }.recycle()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_common_mutable_input, this)
        itemTitle?.let { mTitleTv.text = it }
        itemContent?.let { mContentEt.setText(it) }
        inputHindText?.let { mContentEt.hint = it }
        if (isShowDot) {
            mDotView.visibility = View.VISIBLE
        }else {
            mDotView.visibility = View.GONE
        }
    }

    fun setInputText(inputText: String) {
        mContentEt.setText(inputText)
    }

    fun clearAndInputText(inputText: String) {
        // Clearing first means any text watcher on the field sees an empty text before the new
        // value arrives, even when the new value equals the old one.
        mContentEt.setText("")
        mContentEt.setText(inputText)
    }
    /**
     * 检测是否为空
     */
    fun isEmpty(): Boolean {
        return mContentEt.text.isNullOrEmpty()
    }

    /**
     * 检测是否为空
     */
    fun isEmpty(alertText: String): Boolean {
        // The toast appears only when the field is empty, and the return value repeats the same
        // check.
        if (mContentEt.text.isNullOrEmpty()) Toast.makeText(context, alertText, Toast.LENGTH_SHORT).show()
        return mContentEt.text.isNullOrEmpty()
    }

    fun getEditText(): AppCompatEditText {
        return mContentEt
    }

}
