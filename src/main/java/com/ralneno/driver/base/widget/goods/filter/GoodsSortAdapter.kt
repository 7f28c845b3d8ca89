/*
 * Binds each sort option's label into item_text of item_goods_type, the same row layout that the
 * car-type and bottom-popup adapters use.
 */
package com.ralneno.driver.base.widget.goods.filter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.R
import com.ralneno.driver.base.data.protocol.GoodsSortEntity

/**
 * 货源排序选项
 */
class GoodsSortAdapter : BaseQuickAdapter<GoodsSortEntity, BaseViewHolder>(R.layout.item_goods_type) {

    override fun convert(holder: BaseViewHolder, item: GoodsSortEntity) {
        holder.setText(R.id.item_text, item.label)
    }
}
