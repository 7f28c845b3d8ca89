/*
 * Shows a bottom popup with two selectable rows, nickname and company, plus a cancel button.
 * Tapping a row sends "nickName" or "company" to the builder's listener. That row is then painted
 * with shape_blue and white text, while the other row is reset to shape_white with a dark label
 * and a grey value. After any tap only one row carries the blue style. The listener is copied from
 * the builder in init, before initView wires the clicks.
 */
package com.ralneno.driver.service.weiget

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.service.R
import razerdp.basepopup.BasePopupWindow

class SettingPopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    class Builder {

        /**
         * Must be set through setOnItemClick before build(); the constructor reads it, and an
         * unset lateinit property throws.
         */
        lateinit var onBItemClick: IOnItemClick

        fun build(): SettingPopup {
            return SettingPopup(this)
        }

        fun show() {
            build().setPopupGravity(Gravity.BOTTOM).showPopupWindow()
        }

        fun setOnItemClick(iOnItemClick: IOnItemClick): Builder {
            onBItemClick = iOnItemClick
            return this
        }
    }

    private lateinit var nickName: ConstraintLayout
    private lateinit var companyName: ConstraintLayout
    private lateinit var cancel: AppCompatTextView
    private lateinit var nickname_tag: AppCompatTextView
    private lateinit var nickname_value: AppCompatTextView
    private lateinit var company_tag: AppCompatTextView
    private lateinit var company_value: AppCompatTextView
    private var isNickNameChecked = false
    private lateinit var onItemClick: IOnItemClick

    private fun initView(contentView: View) {
        nickName = contentView.findViewById(R.id.nickname_content)
        companyName = contentView.findViewById(R.id.company_content)

        nickname_tag = contentView.findViewById(R.id.nickname_tag)
        nickname_value = contentView.findViewById(R.id.nickname)
        company_tag = contentView.findViewById(R.id.company_tag)
        company_value = contentView.findViewById(R.id.company)

        cancel = contentView.findViewById(R.id.cancel)

        cancel.setOnClickListener {
            dismiss()
        }

        // The listener is called before the colors change, so an exception thrown by it leaves the
        // previous highlight in place.
        companyName.setOnClickListener {
            onItemClick.onClick("company")
            companyName.setBackgroundResource(R.drawable.shape_blue)
            company_tag.setTextColor(Color.parseColor("#FFFFFF"))
            company_value.setTextColor(Color.parseColor("#FFFFFF"))

            nickName.setBackgroundResource(R.drawable.shape_white)
            nickname_tag.setTextColor(Color.parseColor("#333333"))
            nickname_value.setTextColor(Color.parseColor("#999999"))
        }

        // Mirrors the company handler with the roles swapped; until one row is tapped, both rows
        // keep whatever colors the layout gives them.
        nickName.setOnClickListener {
            onItemClick.onClick("nickName")
            nickName.setBackgroundResource(R.drawable.shape_blue)
            nickname_tag.setTextColor(Color.parseColor("#FFFFFF"))
            nickname_value.setTextColor(Color.parseColor("#FFFFFF"))

            companyName.setBackgroundResource(R.drawable.shape_white)

            company_tag.setTextColor(Color.parseColor("#333333"))
            company_value.setTextColor(Color.parseColor("#999999"))

        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_setting)
    }

    init {
        onItemClick = builder.onBItemClick
        initView(contentView)
    }

    interface IOnItemClick {
        fun onClick(item: String)
    }

}
