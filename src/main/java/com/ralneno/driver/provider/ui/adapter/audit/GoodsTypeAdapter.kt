/*
 * Lists goods-type entries and styles each row from its own selected flag, blue when set and gray
 * otherwise. Selection is not tracked by position here, so several rows can be highlighted at
 * once. Callers change the flags on the entities and refresh the adapter themselves, because the
 * adapter has no method for that.
 */
package com.ralneno.driver.provider.ui.adapter.audit

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.R

class GoodsTypeAdapter :
    BaseQuickAdapter<GoodsTypeEntity, BaseViewHolder>(R.layout.item_car_type, null) {

    /**
     * Overwritten for each bound row and read only inside the same convert call.
     */
    private lateinit var mNameTv: AppCompatTextView

    override fun convert(holder: BaseViewHolder, item: GoodsTypeEntity) {
        mNameTv = holder.getView(R.id.mNameTv)
        holder.setText(R.id.mNameTv, item.nameCh)

        if (item.selected) {
            mNameTv.setBackgroundResource(R.drawable.border_select_blue)
            mNameTv.setTextColor(ContextCompat.getColor(context, R.color.select_color))
        } else {
            mNameTv.setBackgroundResource(R.drawable.border_gray)
            mNameTv.setTextColor(ContextCompat.getColor(context, R.color.text_dark))
        }

    }

}
