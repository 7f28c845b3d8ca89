/*
 * Shows a centred confirm dialog whose title, message, confirm-button text, confirm-button style
 * and callbacks all come from a Builder. The Builder collects the values, and build() passes the
 * Builder itself to the constructor. The init block copies those values into fields before binding
 * views and click handlers, so each field is set before initView and initEvent read it. Confirm
 * and cancel report to the listener and then dismiss, while the title bar's close button only
 * dismisses.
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

/**
 * 通用弹框
 */
class CommonHintPopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    private lateinit var mTitleView : PopupWindowTitleBar
    private lateinit var mHintText : AppCompatTextView
    private lateinit var mOkBtn : AppCompatTextView
    private lateinit var mCancelBtn : AppCompatTextView

    private var onCLickListener : IOnClickListener ?= null

    private lateinit var titleText : String
    private lateinit var hintText : String
    private var isDelete : Boolean = false
    private lateinit var btnText: String

    init {
        // Reading builder.onClickListener or builder.hint throws
        // UninitializedPropertyAccessException unless setClickListener and setHintText were called
        // before build().
        this.onCLickListener = builder.onClickListener
        this.titleText = builder.title
        this.hintText = builder.hint
        this.btnText = builder.btnText
        this.isDelete = builder.isDelete
        // contentView is the layout returned by onCreateContentView, so the views can be looked up
        // in it here.
        initView(contentView)
        initEvent()
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.layout_hint_popup)

    fun initView(contentView: View) {
        mTitleView = contentView.findViewById(R.id.mHintTitleText)
        mHintText = contentView.findViewById(R.id.mHintText)
        mOkBtn = contentView.findViewById(R.id.mOkBtn)
        mCancelBtn = contentView.findViewById(R.id.mCancelBtn)
        mTitleView.setTitleText(titleText)
        mHintText.text = hintText
        mOkBtn.text = btnText
    }

    private fun initEvent(){
        // Closing from the title bar calls neither onOk nor onCancel.
        mTitleView.closeBtn.onClick {
            dismiss()
        }
        mOkBtn.onClick {
            if(onCLickListener != null) onCLickListener?.onOk()
            dismiss()
        }
        mCancelBtn.onClick {
            if(onCLickListener != null) onCLickListener?.onCancel()
            dismiss()
        }
        // A delete prompt gets the red bordered background on the confirm button, and any other
        // prompt gets the blue one.
        if(isDelete){
            mOkBtn.background = ContextCompat.getDrawable(context,
                R.drawable.border_2dp_radix_red)

        }else{
            mOkBtn.background = ContextCompat.getDrawable(context,
                R.drawable.btn_blue_border)

        }
    }


    class Builder() {
        lateinit var onClickListener : IOnClickListener
        var title : String = "用户提醒"
        lateinit var hint : String
        var isDelete : Boolean = false
        var btnText : String = "确定"

        fun setClickListener(onClickListener: IOnClickListener):Builder{
            this.onClickListener = onClickListener
            return this
        }

        /**
         * Calling this with no argument restores the default title instead of keeping the current
         * one.
         */
        fun setTitleText(titleText : String = "用户提醒"):Builder{
            this.title = titleText
            return this
        }

        fun setHintText(hintText : String):Builder{
            this.hint = hintText
            return this
        }

        fun setIsDelete(isDelete : Boolean):Builder{
            this.isDelete = isDelete
            return this
        }

        fun setOkBtnText(hintText : String = "确定"):Builder{
            this.btnText = hintText
            return this
        }

        fun build():CommonHintPopup{
            return CommonHintPopup(this)
        }

        /**
         * Builds the popup and shows it centred in one step. Call build() directly to choose
         * another gravity or to keep a reference for dismissing.
         */
        fun show(){
            build().setPopupGravity(Gravity.CENTER).showPopupWindow()
        }
    }


    interface IOnClickListener{
        fun onOk()
        fun onCancel()
    }



}
