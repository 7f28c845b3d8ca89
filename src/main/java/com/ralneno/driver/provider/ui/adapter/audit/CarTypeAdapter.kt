/*
 * Lists vehicle-type entries and highlights at most one row. convert puts each entry's nameCh into
 * the row text, then compares the row's adapter position with selectIndex to choose the blue or
 * the gray style. onSelect stores a new position and redraws every row.
 */
package com.ralneno.driver.provider.ui.adapter.audit

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.provider.R

class CarTypeAdapter :
    BaseQuickAdapter<CartTypeEntity, BaseViewHolder>(R.layout.item_car_type, null) {
    /**
     * Holds -1 until onSelect is first called.
     */
    private var selectIndex = -1

    /**
     * Reassigned on every convert, so it only ever refers to the row just bound. selectItem and
     * unSelectItem style that row and are only valid when called from convert right after the
     * assignment.
     */
    private lateinit var mNameTv: AppCompatTextView
    override fun convert(holder: BaseViewHolder, item: CartTypeEntity) {
        mNameTv = holder.getView(R.id.mNameTv)
        holder.setText(R.id.mNameTv, item.nameCh)
        if (selectIndex == holder.adapterPosition) {
            selectItem()
        } else {
            unSelectItem()
        }
    }

    private fun selectItem() {
        mNameTv.setBackgroundResource(R.drawable.border_select_blue)
        mNameTv.setTextColor(ContextCompat.getColor(context, R.color.select_color))
    }

    private fun unSelectItem() {
        mNameTv.setBackgroundResource(R.drawable.border_gray)
        mNameTv.setTextColor(ContextCompat.getColor(context, R.color.text_dark))
    }


    /**
     * For example, onSelect(2) highlights position 2. The full redraw also repaints the row that
     * was highlighted before in gray.
     */
    fun onSelect(position: Int) {
        selectIndex = position
        notifyDataSetChanged()
    }
}
