/*
 * Binds goods type entries to grid cells. Each cell shows the entry's nameCh and is styled blue or
 * gray according to its selected flag.
 */
package com.ralneno.driver.base.widget.type

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.R

open class GoodsTypePopupAdapter : BaseQuickAdapter<GoodsTypeEntity, BaseViewHolder>(R.layout.item_goods_type) {

    override fun convert(holder: BaseViewHolder, item: GoodsTypeEntity) {
        holder.setText(R.id.item_text, item.nameCh)
        // Both branches set both the text color and the background, so a recycled holder never
        // keeps the previous item's style.
        if (item.selected) {
            showSelected(holder)
        } else {
            showUnSelected(holder)
        }
    }

    /**
     * The blue text and blue background mark the selected entry.
     */
    private fun showSelected(helper: BaseViewHolder) {
        val titleTv: AppCompatTextView = helper.getView(R.id.item_text)
        titleTv.setTextColor(ContextCompat.getColor(context, R.color.common_blue))
        titleTv.background = ContextCompat.getDrawable(context,R.drawable.btn_sub_blue_5)
    }

    private fun showUnSelected(helper: BaseViewHolder) {
        val titleTv: AppCompatTextView = helper.getView(R.id.item_text)
        titleTv.setTextColor(ContextCompat.getColor(context, R.color.text_light_dark))
        titleTv.background = ContextCompat.getDrawable(context,R.drawable.btn_sub_gray_5)
    }

}
