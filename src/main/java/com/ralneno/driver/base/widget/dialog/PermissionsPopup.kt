/*
 * Shows a centered popup built from the permissions_popup layout with one confirm button. A caller
 * sets an IOnOkClickListener on Builder, then build or show creates the popup. Its init copies the
 * listener, looks up the button in the already-created content view and wires the click. Clicking
 * the button runs onOk and then dismisses the popup.
 */
package com.ralneno.driver.base.widget.dialog

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ralneno.driver.base.R
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import razerdp.basepopup.BasePopupWindow

/**
 * @Description :权限弹窗
 */

class PermissionsPopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {
    /**
     * 全局变量
     */
    private var onOkClickListener: IOnOkClickListener? = null

    /**
     * 视图变量
     */
    private lateinit var mOkBtn: AppCompatTextView

    /**
     * 构造方法
     */
    init {
        // Builder's listener is lateinit, so setOnOkClickListener must be called before build, or
        // this read throws.
        onOkClickListener = builder.onOkClickListener
        initView(contentView)
        initEvent()
    }

    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.permissions_popup)
        return view
    }

    fun initView(contentView: View) {
        mOkBtn = contentView.findViewById(R.id.mOkBtn)
    }

    /**
     * 初始化监听事件
     */
    private fun initEvent() {
        mOkBtn.onClick {
            // Both onOk and dismiss run only when a listener is set.
            onOkClickListener?.run {
                onOk()
                dismiss()
            }
        }
    }

    class Builder() {
        lateinit var onOkClickListener: IOnOkClickListener

        fun setOnOkClickListener(onOkClickListener: IOnOkClickListener): Builder {
            this.onOkClickListener = onOkClickListener
            return this
        }

        fun build(): PermissionsPopup {
            return PermissionsPopup(this)
        }

        fun show() {
            build().setPopupGravity(Gravity.CENTER).showPopupWindow()
        }
    }

    interface IOnOkClickListener {
        fun onOk()
    }
}
