package com.ralneno.driver.service.weiget

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.service.R
import razerdp.basepopup.BasePopupWindow

/**
 * 职位类型选择器
 * Builder 创建工具类 使用
 */

class PositionTypePopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    /** builder 创建 */
    class Builder {
        /**
         * The shown popup never reads this list, so items added here are not displayed.
         */
        var mBItemList: List<String> = ArrayList()
        /**
         * Assigned by setOnItemClickListener but never read by the popup, so no click reaches this
         * listener.
         */
        lateinit var onItemClickListener: IOnItemClickListener


        fun build(): PositionTypePopup {
            return PositionTypePopup(this)
        }

        fun addItemList(items: ArrayList<String>): Builder {
            mBItemList = items
            return this
        }

        fun setOnItemClickListener(iOnItemClickListener: IOnItemClickListener): Builder {
            onItemClickListener = iOnItemClickListener
            return this
        }

        fun show() {
            val positionTypePop = build()
            positionTypePop.setPopupGravity(Gravity.BOTTOM).showPopupWindow()
        }
    }


    private lateinit var recyclerview: RecyclerView


    private fun initView(contentView: View) {
        recyclerview = contentView.findViewById(R.id.recycler)
        // Only a layout manager is set; no adapter is attached here, so the list shows no rows.
        recyclerview.layoutManager = LinearLayoutManager(context)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_position_type)
    }

    init {
        initView(contentView)
    }

    interface IOnItemClickListener {
        fun onClick(item: String)
    }
}
