/*
 * Shows a centered popup from the permissions_popup layout with a single confirm button whose only
 * action is a callback. The Builder holds the listener, and build() hands the Builder to the
 * constructor, which binds the button and then wires its click.
 */
package com.ralneno.driver.base.widget.dialog

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import razerdp.basepopup.BasePopupWindow

class EditPopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    private lateinit var mOkBtn: AppCompatTextView
    private var onOkClickListener: IOnOkClickListener? = null

    init {
        onOkClickListener = builder.onOkClickListener
        initView(contentView)
        initEvent()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.permissions_popup)
    }

    fun initView(contentView: View) {
        mOkBtn = contentView.findViewById(R.id.mOkBtn)
    }

    private fun initEvent() {
        // With no listener, the tap does nothing and the popup stays open. It closes only after
        // onOk returns.
        mOkBtn.onClick {
            onOkClickListener?.let {
                it.onOk()
                this.dismiss()
            }
        }
    }


    interface IOnOkClickListener {
        fun onOk()
    }

    class Builder {
        /**
         * This must be set before build(), because the constructor reads this lateinit field.
         */
        lateinit var onOkClickListener: IOnOkClickListener

        fun setOnOkClickListener(onOkClickListener: IOnOkClickListener): Builder {
            this.onOkClickListener = onOkClickListener
            return this
        }

        fun build(): EditPopup {
            return EditPopup(this)
        }

        fun show() {
            build().setPopupGravity(Gravity.CENTER).showPopupWindow()
        }
    }

}
