/*
 * Binds each source record to an item_source row, showing its point value, remarks and creation
 * time. LoadMoreModule lets the library attach its load-more support to this adapter.
 */
package com.ralneno.driver.user.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.SourceListEntity

class SourceListAdapter : BaseQuickAdapter<SourceListEntity, BaseViewHolder>(R.layout.item_source), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: SourceListEntity) {
        val text = context.getString(R.string.tv_source_num)
        var statusString = String.format(text, item.point)
        var mStatusString = String.format(context.getString(R.string.tv_source_mnum), item.point)
        val mStatus = holder.getView<AppCompatTextView>(R.id.mSourceNumTv)
        // Type 1 formats the point through tv_source_num, and every other type uses
        // tv_source_mnum. Both branches use the warning color.
        when (item.type) {
            1 -> {
                mStatus.setTextColor(ContextCompat.getColor(context, R.color.app_warning_color))
                mStatus.text = statusString
            }
            else -> {
                mStatus.setTextColor(ContextCompat.getColor(context, R.color.app_warning_color))
                mStatus.text = mStatusString
            }
        }
        // A point of exactly "0" overrides either branch, showing the bare "0" in the content text
        // color.
        if (item.point == "0") {
            mStatus.setTextColor(ContextCompat.getColor(context, R.color.app_content_text_color))
            mStatus.text = item.point
        }

        holder.setText(R.id.mSourceTitleTv, item.remarks)
                .setText(R.id.mSourceDateTv, item.createTimeStr)
    }

}
