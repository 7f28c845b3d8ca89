/*
 * Bottom popup showing one authentication panel chosen by a type number. Builder collects a
 * listener, a title and the type. build passes the Builder to the constructor, whose property
 * initializers copy those values. The init block then finds the views in the inflated content
 * view, shows the panel matching the type and wires the clicks. A click on either panel calls
 * onSelect and then dismisses the popup.
 */
package com.ralneno.driver.provider.weiget

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.provider.R

import razerdp.basepopup.BasePopupWindow

/**
 * Bottom popup hinting at company or unit authentication, depending on [Builder.type].
 */
@SuppressLint("ViewConstructor")
class CommonAuthPopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {


    private lateinit var mCompanyCl: ConstraintLayout
    private lateinit var mUnitCl: ConstraintLayout
    private lateinit var mCloseTv: AppCompatTextView

    /**
     * setOnOkClickListener must be called before build, because reading the unset lateinit
     * property throws here.
     */
    private var mIOnClickBtnListener: IOnClickBtnListener? = builder.mIOnClickBtnListener
    private var titleText = builder.title
    private var type = builder.type

    /**
     * Runs after the property initializers above, so type is already copied when initView reads
     * it.
     */
    init {
        val contentView = contentView
        initView(contentView)
        initEvent()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_hint_auth_popup)
    }

    private fun initView(contentView: View) {
        mCompanyCl = contentView.findViewById(R.id.mSelCompanyCl)
        mUnitCl = contentView.findViewById(R.id.mSelUnitCl)
        mCloseTv = contentView.findViewById(R.id.mCloseTv)

        // Type 0 shows the unit panel and type 1 shows the company panel. Any other value leaves
        // both panels as the layout declares them.
        if (type == 0) {
            mUnitCl.visible()
            mCompanyCl.gone()
        } else if (type == 1) {
            mUnitCl.gone()
            mCompanyCl.visible()
        }
    }

    private fun initEvent() {
        mCompanyCl.onClick {
            mIOnClickBtnListener?.run {
                onSelect()
                dismiss()
            }
        }
        mUnitCl.onClick {
            mIOnClickBtnListener?.run {
                onSelect()
                dismiss()
            }
        }
        // dismiss sits inside the listener block, so the close text only closes the popup when a
        // listener is set.
        mCloseTv.onClick {
            mIOnClickBtnListener?.run {
                dismiss()
            }
        }
    }

    class Builder {
        var title: String = ""
        lateinit var mIOnClickBtnListener: IOnClickBtnListener
        var type: Int = 0

        fun setOnOkClickListener(onOkClickListener: IOnClickBtnListener) = apply {
            this.mIOnClickBtnListener = onOkClickListener
        }

        fun setTitleText(titleText: String) = apply {
            this.title = titleText
        }

        fun setType_2(type: Int) = apply {
            this.type = type
        }

        fun build() = CommonAuthPopup(this)

        /**
         * Each call builds a fresh popup and shows it anchored to the bottom of the screen.
         */
        fun show() {
            build().setPopupGravity(Gravity.BOTTOM).showPopupWindow()
        }
    }

    interface IOnClickBtnListener {
        fun onSelect()
    }
}
