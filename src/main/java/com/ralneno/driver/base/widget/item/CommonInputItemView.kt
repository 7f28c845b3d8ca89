/*
 * Builds a labelled text-input row. The constructor reads the CommonInputItem XML attributes into
 * private fields, and initView then inflates the layout and applies those fields to the title,
 * edit text, unit label, divider and dot. Afterwards, getText, setInputText and the text and
 * inputText properties all read or write the same edit text. enableClose and enableOpen switch
 * that edit text's enabled state.
 */
package com.ralneno.driver.base.widget.item

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.ralneno.driver.base.R
import kotlinx.android.synthetic.main.layout_common_input_item.view.*

class CommonInputItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var itemTitle: String? = null
    private var itemContent: String? = null
    private var rightUnitText: String? = null
    private var isShowLine = true
    private var inputHindText: String? = null
    // Holds an InputType flag value, which is TYPE_CLASS_TEXT when the attribute is absent.
    private var inputType = 0
    // Maximum number of characters the edit text accepts; 80 when the attribute is absent.
    private var maxLength = 0
    private var isShowDot = false
    init {
        context.obtainStyledAttributes(attrs, R.styleable.CommonInputItem).also {
            itemTitle = it.getString(R.styleable.CommonInputItem_inputItemTitle)
            itemContent = it.getString(R.styleable.CommonInputItem_inputItemContent)
            rightUnitText = it.getString(R.styleable.CommonInputItem_inputUnitText)
            inputHindText = it.getString(R.styleable.CommonInputItem_inputHindText)
            isShowLine = it.getBoolean(R.styleable.CommonInputItem_inputIsShowLine, true)
            inputType = it.getInt(R.styleable.CommonInputItem_inputEditType, InputType.TYPE_CLASS_TEXT)
            maxLength = it.getInt(R.styleable.CommonInputItem_inputMaxLength, 80)
            isShowDot = it.getBoolean(R.styleable.CommonInputItem_isShowInputDot, false)
            // initView must run after every field above has been read, because it only uses those
            // fields. It runs inside the also block, before recycle releases the attribute array.
            initView()
        }.recycle()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_common_input_item, this)
        itemTitle?.let { mTitleTv.text = it }
        itemContent?.let { mContentEt.setText(it) }
        inputHindText?.let { mContentEt.hint = it }
        mContentEt.inputType = inputType
        // Assigning a new array replaces any filters the layout put on the edit text, so only this
        // limit remains. With the default of 80, an 81st character is not accepted.
        mContentEt.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        rightUnitText?.let { mHindTv.text = it }
        // The divider is only ever hidden here. When the attribute is true, the layout's own
        // visibility is kept.
        if (!isShowLine) {
            mLineView.visibility = View.GONE
        }
        if (isShowDot) {
            mDotView.visibility = View.VISIBLE
        }else {
            mDotView.visibility = View.GONE
        }
    }

    fun setInputText(inputText: String) {
        mContentEt.setText(inputText)
    }

    fun getText(): String {
        return mContentEt.text.toString()
    }

    // JvmName gives this getter a JVM name that differs from getText(), so both can exist; text
    // and inputText read the same edit text.
    val text: String @JvmName("textValue") get() = getText()

    var inputText: String
        get() = getText()
        @JvmName("inputTextValue") set(inputText) = setInputText(inputText)


    /**
     * 检测是否为空
     */
    fun isEmpty(alertText: String): Boolean {
        // The toast appears only when the field is empty. The same check is then repeated for the
        // return value, so the result matches what the user saw.
        if (mContentEt.text.isNullOrEmpty()) Toast.makeText(context, alertText, Toast.LENGTH_SHORT).show()
        return mContentEt.text.isNullOrEmpty()
    }

    /**
     * 检测是否为空
     */
    fun isEmpty(): Boolean {
        return mContentEt.text.isNullOrEmpty()
    }

    fun getEditText(): AppCompatEditText {
        return mContentEt
    }

    val editText: AppCompatEditText @JvmName("editTextView") get() = getEditText()

    /**
     * 设置接收的最长字符
     */
    private fun setEtLength(maxLength: Int) {
        if (maxLength > 0) {
            mContentEt.filters =
                arrayOf(InputFilter.LengthFilter(maxLength))
        }

    }

    /**
     * 设置右侧单位
     */
    fun setRightUnitText(rightUnitText: String) {
        mHindTv.text = rightUnitText
    }

    /**
     * 关闭
     */
    fun enableClose() {
        mContentEt.isEnabled = false
    }

    /**
     * 开启
     */
    fun enableOpen() {
        mContentEt.isEnabled = true
    }

}
