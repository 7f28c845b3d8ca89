/*
 * Shows a centered popup with a close icon and a call button. The Builder holds the phone number
 * and a listener, and build() hands the Builder to the constructor. The constructor's init copies
 * both values, finds the two views and attaches their click handlers. A tap on the call button
 * notifies the listener, dials the number through ClientUtils.callPhone and dismisses the popup,
 * while the close icon only dismisses.
 */
package com.ralneno.driver.base.widget.dialog

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.utils.ClientUtils
import razerdp.basepopup.BasePopupWindow

/**
 * Centered popup that notifies the listener and then dials the given phone number.
 */
class CallEncryptGoodsPopup(builder: Builder) : BasePopupWindow(BaseApplication.Companion.context) {
    var mPhone: String = ""
    var onCallClickListener: IOnCallClickListener

    private lateinit var mCallBtnView: AppCompatButton
    private lateinit var mCloseImgView: AppCompatImageView

    /**
     * The Builder's lateinit listener is read here, so setOnCallClickListener must be called
     * before build() or show(), or this throws.
     */
    init {
        mPhone = builder.mPhone
        onCallClickListener = builder.mOnCallClickListener
        val popupView = contentView
        initView(popupView)
        initEvent()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.call_encry_goods_popup)
    }


    fun initView(contentView: View) {
            mCloseImgView=contentView.findViewById(R.id.close)
            mCallBtnView=contentView.findViewById(R.id.call_phone)
    }

    private fun initEvent() {
        mCloseImgView.onClick {
            dismiss()
        }
        // The listener runs first, then the number is dialed, then the popup closes.
        mCallBtnView.onClick {
            onCallClickListener.onCall()
            ClientUtils.callPhone(mPhone)
            dismiss()
        }
    }

    interface IOnCallClickListener {
        fun onCall()
    }

    class Builder {
        /**
         * If setPhone is never called, the empty default is what gets dialed.
         */
        var mPhone: String = ""
         fun setPhone(phone: String): Builder {
            mPhone = phone
            return this
        }

        fun build(): CallEncryptGoodsPopup {
            return CallEncryptGoodsPopup(this)
        }


        fun show(){
            build()
               .setPopupGravity(Gravity.CENTER)
               .showPopupWindow()
        }


        lateinit var mOnCallClickListener: IOnCallClickListener
        fun setOnCallClickListener(listener: IOnCallClickListener): Builder {
            this.mOnCallClickListener = listener
            return this
        }
    }
}
