/*
 * Renders feedback-type strings as chips where at most one position is highlighted at a time.
 * onSelect stores the chosen position and redraws all rows. Then convert compares each holder's
 * adapter position with that stored index to pick the selected or unselected style.
 */
package com.ralneno.driver.transaction.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.transaction.R

open class FeedbackItemAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_type) {

    private lateinit var mNameTv: AppCompatTextView

    /**
     * -1 matches no adapter position, so no chip is highlighted until onSelect is called.
     */
    private var selectIndex = -1

    override fun convert(holder: BaseViewHolder, item: String) {
        // selectItem and unSelectItem style this field, so it must be assigned here before either
        // one runs.
        mNameTv = holder.getView(R.id.mNameTv)
        holder.setText(R.id.mNameTv, item)
        if (selectIndex == holder.adapterPosition) {
            selectItem()
        } else {
            unSelectItem()
        }
    }

    private fun selectItem() {
        mNameTv.setBackgroundResource(R.drawable.border_select_blue_feedback)
        mNameTv.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    private fun unSelectItem() {
        mNameTv.setBackgroundResource(R.drawable.border_gray_feedback)
        mNameTv.setTextColor(ContextCompat.getColor(context, R.color.text_normal))
    }

    fun onSelect(position: Int) {
        selectIndex = position
        notifyDataSetChanged()
    }

}
