/*
 * Binds CarEntity items into car chips. A selected item renders as a blue-bordered "添加车辆" chip
 * with no close icon. Any other item renders as a filled blue chip showing its number plate, with
 * the close icon visible.
 */
package com.ralneno.driver.user.ui.activity.center.publishcar.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.user.R

class CarItemAdapter : BaseQuickAdapter<CarEntity, BaseViewHolder>(R.layout.item_car) {
    override fun convert(holder: BaseViewHolder, item: CarEntity) {
        val mCloseIv = holder.getView<AppCompatImageView>(R.id.mCloseIv)
        // Hiding the close icon on every bind resets recycled views, so only the false branch
        // turns it back on.
        mCloseIv.gone()
        // isSelected is a non-null Boolean, so these two branches cover every item.
        when(item.isSelected){
            true -> {
                holder.setBackgroundResource(R.id.mCarInfoLl,R.drawable.border_blue).setTextColor(R.id.mCarInfoTv,ContextCompat.getColor(this.context,R.color.common_blue)).setText(R.id.mCarInfoTv,"添加车辆")
            }
            false -> {
                holder.setBackgroundResource(R.id.mCarInfoLl,R.drawable.bg_blue).setTextColor(R.id.mCarInfoTv,ContextCompat.getColor(this.context,R.color.white)) //有可编辑选项的则显示
                mCloseIv.visible()
                holder.setText(R.id.mCarInfoTv,item.numberPlates)
            }
        }
    }

}
