/*
 * Binds call-record entities into item_call_record rows for a paged list that can load more pages.
 * Each row shows the record's nickname, then a time cell and a detail cell whose text and colours
 * depend on two boolean flags of the record. Every branch sets both text and colour, so a recycled
 * holder never keeps the other state's look.
 */
package com.ralneno.driver.transaction.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.data.entity.CallRecordEntity

class CallRecordAdapter : BaseQuickAdapter<CallRecordEntity, BaseViewHolder>(R.layout.item_call_record), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CallRecordEntity) {
        holder.setText(R.id.title, item.nickName)
        // Connected calls show the stored duration string; unconnected calls show a fixed label
        // instead of a duration.
        if (item.connected){
            holder.setText(R.id.time, item.durationStr)
            holder.getView<TextView>(R.id.time).setTextColor(Color.parseColor("#999999"))
        }else{
            holder.setText(R.id.time,"未接通")
            holder.getView<TextView>(R.id.time).setTextColor(Color.parseColor("#FC5555"))
        }

        // The detail cell's label, background and text colour follow whether the linked listing is
        // still effective.
        if (item.effectiveLogisticsNews){
            holder.setText(R.id.to_detail,"查看对应货源")
            holder.getView<TextView>(R.id.to_detail).setBackgroundColor(Color.parseColor("#EEF4FD"))
            holder.getView<TextView>(R.id.to_detail).setTextColor(Color.parseColor("#2E70DE"))
        }else{
            holder.setText(R.id.to_detail,"货源已下架")
            holder.getView<TextView>(R.id.to_detail).setBackgroundColor(Color.parseColor("#EEEEEE"))
            holder.getView<TextView>(R.id.to_detail).setTextColor(Color.parseColor("#666666"))
        }
    }
}
