/*
 * A centered hint dialog is configured through a fluent Builder, whose build() passes itself to
 * the popup constructor, which copies the listener, title, hint, button label and delete flag into
 * fields. The init blocks then bind the layout's views, fill in the texts and attach click
 * handlers. The cancel button and the title bar's close button are hidden, so the OK button is the
 * only visible control. Tapping it calls onOk and then dismisses the popup.
 */
package com.ralneno.driver.base.widget

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.widget.popup.PopupWindowTitleBar
import razerdp.basepopup.BasePopupWindow

class ZSCommonHintPopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {
    private lateinit var onCLickListener: IOnClickListener

    init {
        // This copy reads the builder's lateinit listener, so building without calling
        // setClickListener first throws UninitializedPropertyAccessException here.
        onCLickListener = builder.onClickListener
    }

    private val titleText = builder.title
    private val hintText = builder.hint
    private val btnText = builder.btnText
    private val isDelete = builder.isDelete
    private lateinit var mTitleView: PopupWindowTitleBar
    private lateinit var mHintText: AppCompatTextView
    private lateinit var mOkBtn: AppCompatTextView
    private lateinit var mCancelBtn: AppCompatTextView

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so this block must stay
     * below titleText, hintText, btnText and isDelete, which initView and initEvent read.
     */
    init {
        initView(contentView)
        initEvent()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_hint_popup)
    }

    fun initView(contentView: View) {
        mTitleView = contentView.findViewById(R.id.mHintTitleText)
        mHintText = contentView.findViewById(R.id.mHintText)
        mOkBtn = contentView.findViewById(R.id.mOkBtn)
        mCancelBtn = contentView.findViewById(R.id.mCancelBtn)
        mTitleView.setTitleText(titleText)
        mHintText.text = hintText
        mOkBtn.text = btnText
        // The cancel and close handlers below are still attached, but with these views gone only
        // OK can trigger a callback.
        mCancelBtn.visibility = View.GONE
        mTitleView.closeBtn.visibility = View.GONE
    }


    private fun initEvent() {
        mTitleView.closeBtn.onClick {
            dismiss()
        }
        mOkBtn.onClick {
            onCLickListener.onOk()
            dismiss()
        }
        mCancelBtn.onClick {
            onCLickListener.onCancel()
            dismiss()
        }
        // isDelete only picks the OK button's background: the red border drawable when true, the
        // blue one otherwise.
        if (isDelete) {
            mOkBtn.background = ContextCompat.getDrawable(context, R.drawable.border_2dp_radix_red)
        } else {
            mOkBtn.background = ContextCompat.getDrawable(context, R.drawable.btn_blue_border)
        }
    }

    class Builder {

        lateinit var onClickListener: IOnClickListener
        var title = "用户提醒"
        /**
         * hint has no default, so build() fails when the popup reads it unless setHintText was
         * called.
         */
        lateinit var hint: String

        var isDelete = false

        var btnText = "确定"


        fun setClickListener(onClickListener: IOnClickListener): Builder {
            this.onClickListener = onClickListener
            return this
        }

        fun setTitleText(titleText: String = "用户提醒"): Builder {
            this.title = titleText
            return this
        }

        fun setHintText(hintText: String): Builder {
            this.hint = hintText
            return this
        }

        fun setIsDelete(isDelete: Boolean): Builder {
            this.isDelete = isDelete
            return this
        }

        fun setOkBtnText(hintText: String = "确定"): Builder {
            this.btnText = hintText
            return this
        }


        fun build(): ZSCommonHintPopup {
            return ZSCommonHintPopup(this)
        }

        /**
         * Each call builds a fresh popup and shows it centered without returning it, so the caller
         * cannot dismiss it directly.
         */
        fun show() {
            build().setPopupGravity(Gravity.CENTER).showPopupWindow()
        }

    }

    interface IOnClickListener {
        fun onOk()
        fun onCancel()
    }

}
