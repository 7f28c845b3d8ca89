/*
 * Binds each option string straight into item_text of the shared item_goods_type row, one row per
 * string in the data list.
 */
package com.ralneno.driver.base.widget.popup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.R

/**
 * 底部选择弹窗的选项
 */
class BottomSelectedPopupAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_type) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.item_text, item)
    }
}
