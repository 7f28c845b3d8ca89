/*
 * Shows a popup at the bottom of the screen, built from the popup_service layout, with three
 * actions: open a web page, place a phone call, or cancel. Builder carries no data, and show
 * builds the popup and places it at the bottom. In init, the views are looked up from the content
 * view and each is given a click handler. Every handler ends by dismissing the popup.
 */
package com.ralneno.driver.base.widget.dialog

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ralneno.driver.base.R
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.widget.web.ServiceWebView
import razerdp.basepopup.BasePopupWindow

/**
 * @Description :客服弹窗
 */

class ServicePopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    private lateinit var mServiceWeb: AppCompatTextView

    private lateinit var mServicePhone: AppCompatTextView

    private lateinit var mCancel: AppCompatTextView

    init {
        // Views must be bound before initEvent, because the handlers are attached to these
        // lateinit fields.
        initView(contentView)
        initEvent()
    }

    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.popup_service)
        return view
    }

    fun initView(contentView: View) {
        mServiceWeb = contentView.findViewById(R.id.service)
        mServicePhone = contentView.findViewById(R.id.phone)
        mCancel = contentView.findViewById(R.id.cancel)
    }

    /**
     * 初始化监听事件
     */
    private fun initEvent() {
        mServiceWeb.onClick {
            val intent = Intent(context, ServiceWebView::class.java)
            // The address is passed under the "webUrl" key, so the receiving activity must read
            // that same key.
            intent.putExtra("webUrl", BaseConstant.URL_KEFU)
            context.startActivity(intent)
            dismiss()
        }

        mServicePhone.onClick {
            ClientUtils.callPhone("4000000000")
            dismiss()
        }

        mCancel.onClick {
            dismiss()
        }
    }

    class Builder() {

        fun build(): ServicePopup {
            return ServicePopup(this)
        }

        fun show() {
            build().setPopupGravity(Gravity.BOTTOM).showPopupWindow()
        }

    }

}
