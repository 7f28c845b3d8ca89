/*
 * Shows each car's type, load, plate and mount number in a list row and lets one position be
 * chosen. sel stores the position and triggers a full redraw, and convert then resets the
 * selection flag on every item except the one at that position.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.user.R
import com.ralneno.driver.provider.data.protocol.entity.CarEntity

open class SelectCarAdapter : BaseQuickAdapter<CarEntity, BaseViewHolder>(R.layout.item_select_cart) {

    /**
     * Chosen adapter position. The value -1 means none, so all rows are cleared until sel is
     * called.
     */
    private var mIndex = -1

    override fun convert(holder: BaseViewHolder, item: CarEntity) {
        val mSelIv = holder.getView<AppCompatImageView>(R.id.mSelIv)

        // A null type falls back to a fixed placeholder text. The load is shown with a tonnage
        // suffix appended, for example 30 becomes "30吨".
        holder.setText(R.id.mCartTypeTv, item.vehicleTypeStr ?: "暂无数据")
            .setText(R.id.mWeightTv, "${item.loads}吨")
            .setText(R.id.mMainNumTv, item.numberPlates)
            .setText(R.id.mNumTv, item.mountNumber)

        // The chosen row reflects whatever isSelected its item already holds. Any other row writes
        // false back into its item, so only one item can remain selected.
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
