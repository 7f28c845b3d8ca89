/*
 * Binds each driver's name, phone and a header text built from the name into a list row, and keeps
 * at most one row marked as selected. Calling sel records the chosen position and redraws every
 * row, so convert clears the selection flag on all other items.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.DriverEntity

open class SelDriverAdapter : BaseQuickAdapter<DriverEntity, BaseViewHolder>(R.layout.item_sel_driver) {

    /**
     * Position of the chosen row. It starts at -1, so before sel is called no row matches and
     * every bound item has its isSelected flag reset to false.
     */
    private var mIndex = -1

    override fun convert(holder: BaseViewHolder, item: DriverEntity) {
        val mSelIv = holder.getView<AppCompatImageView>(R.id.mSelIv)

        holder.setText(R.id.mNameTv, item.name)
            .setText(R.id.mPhoneTv, item.mobile)
            .setText(R.id.mTextHeaderTv, ClientUtils.getImageHead(item.name ?: ""))

        // Only the row at mIndex keeps its item's own isSelected value, which the adapter never
        // sets to true itself. For example, after sel(2) row 2 shows its stored flag and every
        // other row is forced to false.
        if (holder.adapterPosition == mIndex) mSelIv.isSelected = item.isSelected
        else {
            item.isSelected = false
            mSelIv.isSelected = item.isSelected
        }
    }


    fun sel(index: Int) {
        mIndex = index
        notifyDataSetChanged()
    }
}
