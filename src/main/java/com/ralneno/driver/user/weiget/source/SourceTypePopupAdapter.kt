/*
 * Binds each SourceTypeEntity to a grid cell, setting its name text and then a blue or gray text
 * colour and background depending on its selected flag.
 */
package com.ralneno.driver.user.weiget.source

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.R
import com.ralneno.driver.user.data.entity.SourceTypeEntity

open class SourceTypePopupAdapter :
        BaseQuickAdapter<SourceTypeEntity, BaseViewHolder>(R.layout.item_goods_type) {
    override fun convert(holder: BaseViewHolder, item: SourceTypeEntity) {
        holder.setText(R.id.item_text, item.taskNameCh)
        // Both branches set the text colour and the background, because a recycled holder keeps
        // the previous item's look. If one branch skipped either setting, a selected style could
        // show up on an unselected cell.
        if (item.selected)
            showSelected(holder)
        else
            showUnSelected(holder)
    }

    private fun showSelected(holder: BaseViewHolder) {
        holder.getView<AppCompatTextView>(R.id.item_text).apply {
            setTextColor(ContextCompat.getColor(this@SourceTypePopupAdapter.context, R.color.common_blue))
            background = ContextCompat.getDrawable(this@SourceTypePopupAdapter.context, R.drawable.btn_sub_blue_5)
        }
    }

    private fun showUnSelected(holder: BaseViewHolder) {
        holder.getView<AppCompatTextView>(R.id.item_text).apply {
            setTextColor(ContextCompat.getColor(this@SourceTypePopupAdapter.context, R.color.text_light_dark))
            background = ContextCompat.getDrawable(this@SourceTypePopupAdapter.context, R.drawable.btn_sub_gray_5)
        }
    }

}
