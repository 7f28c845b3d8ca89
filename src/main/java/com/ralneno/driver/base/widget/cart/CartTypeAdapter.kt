/*
 * Binds each car type's nameCh into item_text of the shared item_goods_type row layout, one row
 * per list entry.
 */
package com.ralneno.driver.base.widget.cart

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.R

/**
 * 车型选项
 */
class CartTypeAdapter : BaseQuickAdapter<CartTypeEntity, BaseViewHolder>(R.layout.item_goods_type) {

    override fun convert(holder: BaseViewHolder, item: CartTypeEntity) {
        holder.setText(R.id.item_text, item.nameCh)
    }
}
