/*
 * Centered popup offering a company choice and a unit choice. Builder holds only the listener.
 * build hands the Builder to the constructor, which copies the listener, finds the two panels and
 * the close row, and wires their clicks. Each panel calls its own listener method and then
 * dismisses.
 */
package com.ralneno.driver.provider.weiget

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.provider.R

import razerdp.basepopup.BasePopupWindow

/**
 * Centered popup for choosing between company and unit authentication.
 */
@SuppressLint("ViewConstructor")
class SelectAuthPopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {


    private lateinit var mCompanyCl: ConstraintLayout
    private lateinit var mUnitCl: ConstraintLayout
    private lateinit var mCloseLl: LinearLayoutCompat

    /**
     * Copied from the Builder's lateinit property, so build throws unless setOnOkClickListener was
     * called first.
     */
    private var mIOnClickBtnListener: IOnClickBtnListener? = builder.mIOnClickBtnListener

    init {
        val contentView = contentView
        initView(contentView)
        initEvent()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_select_auth_popup)
    }

    private fun initView(contentView: View) {
        mCompanyCl = contentView.findViewById(R.id.mCompanyCl)
        mUnitCl = contentView.findViewById(R.id.mUnitCl)
        mCloseLl = contentView.findViewById(R.id.mCloseLl)
    }

    /**
     * With a null listener, run does nothing, so no click has any effect, including the close row.
     */
    private fun initEvent() {
        mCompanyCl.onClick {
            mIOnClickBtnListener?.run {
                onCompany()
                dismiss()
            }
        }
        mUnitCl.onClick {
            mIOnClickBtnListener?.run {
                onUnit()
                dismiss()
            }
        }
        mCloseLl.onClick {
            mIOnClickBtnListener?.run {
                dismiss()
            }
        }
    }

    class Builder {
        lateinit var mIOnClickBtnListener: IOnClickBtnListener

        fun setOnOkClickListener(onOkClickListener: IOnClickBtnListener) = apply {
            this.mIOnClickBtnListener = onOkClickListener
        }

        fun build() = SelectAuthPopup(this)

        /**
         * Builds a new popup on every call and centers it on screen.
         */
        fun show() {
            build().setPopupGravity(Gravity.CENTER).showPopupWindow()
        }
    }

    /**
     * onCompany and onUnit are called only from their matching panel clicks, always just before
     * dismiss.
     */
    interface IOnClickBtnListener {
        fun onCompany()
        fun onUnit()
    }
}
