/*
 * Shows a centered popup with a cargo owner's name and phone number, assembled through the nested
 * Builder. The Builder collects the name, phone and call listener, and build() passes the Builder
 * itself to the constructor. The constructor copies those values before it binds the views and
 * click handlers. Tapping the call view notifies the listener, dials the number through
 * ClientUtils and then dismisses the popup, while the other button only dismisses it.
 */
package com.ralneno.driver.base.widget.dialog

import android.text.Html
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.utils.ClientUtils
import razerdp.basepopup.BasePopupWindow

class CallGoodsPopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    private lateinit var mOkBtn: AppCompatImageView
    private lateinit var mTitleTv: AppCompatTextView
    private lateinit var mCallLl: AppCompatTextView
    private lateinit var mNameTv: AppCompatTextView
    private lateinit var mPhoneTv: AppCompatTextView

    var mName: String = ""
    var mPhone: String = ""

    lateinit var onCallClickListener: IOnCallClickListener

    /**
     * The values must be copied before initView runs, because initView writes them into the
     * labels. The Builder's call listener must already be set, since reading an unset lateinit
     * field throws.
     */
    init {
        mName = builder.mName
        mPhone = builder.mPhone
        onCallClickListener = builder.mOnCallClickListener
        initView(contentView)
        initEvent()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.call_goods_popup)
    }

    fun initView(contentView: View) {
        mOkBtn = contentView.findViewById(R.id.mOkBtn)
        mTitleTv = contentView.findViewById(R.id.mTitleTv)
        mCallLl = contentView.findViewById(R.id.mCallLl)
        mNameTv = contentView.findViewById(R.id.mNameTv)
        mPhoneTv = contentView.findViewById(R.id.mPhoneTv)

        // The title is parsed as HTML so that the bold, colored span renders inside the TextView.
        mTitleTv.text = Html.fromHtml("为保证沟通顺畅，联系时请说是在<b><font size='24' color='#2F6ED8'>危好运APP</font></b>上看到的信息")
        mNameTv.text = "货主称呼:$mName"
        mPhoneTv.text = "联系电话:$mPhone"
    }

    private fun initEvent() {
        mOkBtn.onClick { dismiss() }
        mCallLl.onClick {
            // The order is listener, then dial, then dismiss. The dial uses mPhone as it stands at
            // the moment of the tap.
            onCallClickListener.onCall()
            ClientUtils.callPhone(mPhone)
            dismiss()
        }
    }


    interface IOnCallClickListener {
        fun onCall()
    }

    interface IOnOkClickListener {
        fun onOk()
    }

    class Builder {
        var mName = ""
        var mPhone = ""
        lateinit var mOnCallClickListener: IOnCallClickListener

        fun setName(name: String): Builder {
            this.mName = name
            return this
        }

        fun setPhone(phone: String): Builder {
            this.mPhone = phone
            return this
        }

        fun setOnCallClickListener(listener: IOnCallClickListener): Builder {
            this.mOnCallClickListener = listener
            return this
        }

        fun build(): CallGoodsPopup {
            return CallGoodsPopup(this)
        }

        /**
         * Builds and shows the popup centered in one step. The popup is not returned, so callers
         * have no handle to dismiss it from outside.
         */
        fun show() {
            build().setPopupGravity(Gravity.CENTER).showPopupWindow()
        }
    }

}
