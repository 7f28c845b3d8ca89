/*
 * Bottom popup listing CartScopeEntity options: Builder collects the title, items and listener,
 * and show() builds a popup from it and opens it at the bottom. The init block wires the title
 * bar's close button and a vertical list to the builder's data; tapping a row reports that entry
 * to the listener and closes the popup.
 */
package com.ralneno.driver.provider.weiget.cartscope

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.widget.popup.PopupWindowTitleBar
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.data.protocol.entity.CartScopeEntity
import razerdp.basepopup.BasePopupWindow

/**
 * 车辆规模选择弹框
 */
class CartScopePopup(builder: Builder) : BasePopupWindow(BaseApplication.context) {

    /**
     * Declared above init so it is already set when init attaches it to the list; each row shows
     * only the label.
     */
    private val mAdapter = object : BaseQuickAdapter<CartScopeEntity, BaseViewHolder>(R.layout.item_goods_type) {
        override fun convert(holder: BaseViewHolder, item: CartScopeEntity) {
            holder.setText(R.id.item_text, item.label)
        }
    }

    init {
        val mTitleView = contentView.findViewById<PopupWindowTitleBar>(R.id.mTitleView)
        mTitleView.setTitleText(builder.title)
        mTitleView.closeBtn.onClick {
            dismiss()
        }
        val mRecyclerView = contentView.findViewById<RecyclerView>(R.id.mRecycleView)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        mAdapter.setList(builder.items)
        // The listener receives value first and label second, matching onSelected(id, itemName).
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            builder.onSelectListener.onSelected(item.value, item.label)
            dismiss()
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.layout_car_select_popup)

    interface IOnSelectItemListener {
        fun onSelected(id: String, itemName: String)
    }

    class Builder {
        /**
         * Must be set before any row is tapped: reading this lateinit property while unset throws
         * UninitializedPropertyAccessException.
         */
        lateinit var onSelectListener: IOnSelectItemListener
        var items: List<CartScopeEntity> = emptyList()
        var title: String = ""

        /**
         * Replaces the list rather than appending to it; an empty list leaves the popup with no
         * rows.
         */
        fun addItemData(items: List<CartScopeEntity>): Builder {
            this.items = items
            return this
        }

        fun setTitleText(titleText: String): Builder {
            this.title = titleText
            return this
        }

        fun setOnSelectItemListener(onSelectListener: IOnSelectItemListener): Builder {
            this.onSelectListener = onSelectListener
            return this
        }

        /**
         * Each call makes a new popup; its title and items are read once at construction, while
         * the listener is read from the builder at tap time.
         */
        fun show() {
            CartScopePopup(this).setPopupGravity(Gravity.BOTTOM).showPopupWindow()
        }
    }
}
