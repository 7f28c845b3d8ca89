/*
 * Shows a bottom popup listing strings in a vertical RecyclerView and reports the tapped row
 * through the builder's listener. The constructor's init block finds the list view and sets its
 * layout manager. It then builds a TextSingleAdapter from builder.mBItemList, so items must be
 * added before build() or show(). Because addItemList replaces the list reference, a later call
 * does not reach an open popup.
 */
package com.ralneno.driver.service.weiget

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.TextSingleAdapter
import razerdp.basepopup.BasePopupWindow

/**
 * 职位类型选择器
 * Builder 创建工具类 使用
 */

class PositionTypePopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    /** builder 创建 */
    class Builder {
        /**
         * The rows the popup shows.
         */
        var mBItemList: List<String> = ArrayList()
        /**
         * Gets the tapped row's text; the popup then closes.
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


    /**
     * Set in initView, and the init block needs it assigned before the adapter is attached.
     */
    private lateinit var recyclerview: RecyclerView


    private fun initView(contentView: View) {
        recyclerview = contentView.findViewById(R.id.recycler)
        recyclerview.layoutManager = LinearLayoutManager(context)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_position_type)
    }

    init {
        initView(contentView)
        // The click handler reads builder.onItemClickListener when a row is tapped, not at
        // construction, so an unset listener throws only on the first tap.
        recyclerview.adapter = TextSingleAdapter(builder.mBItemList).apply {
            setOnItemClickListener { _, _, position ->
                builder.onItemClickListener.onClick(data[position])
                dismiss()
            }
        }
    }

    interface IOnItemClickListener {
        fun onClick(item: String)
    }
}
