/*
 * Binds each published vehicle entry to an item_car_source row. The row shows the route, the
 * expected fee, the validity text, and the assigned vehicle's plate, type, scope and load. Badge
 * and label visibility is reset first and then switched by status and vehicle type.
 */
package com.ralneno.driver.user.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.utils.LocationUtil
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.PublishCartEntity

class PublishCarListAdapter : BaseQuickAdapter<PublishCartEntity, BaseViewHolder>(R.layout.item_car_source) {

    override fun convert(holder: BaseViewHolder, item: PublishCartEntity) {
        val startLocation = LocationUtil.formatSecondLocation(item.startProvince, item.startCity, item.startCounty)
        val endLocation = LocationUtil.formatSecondLocation(item.endProvince, item.endCity, item.endCounty)
        startLocation.replace("null", "")
        endLocation.replace("null", "")
        // The amount plus 元 is shown only when expectedFee is non-blank and parses above zero, so
        // "300" gives "300元". A blank fee or "0" shows 电议.
        val cartPrice = if (!item.expectedFee.isNullOrBlank() && item.expectedFee!!.toDouble() > 0) "${if (item.expectedFee.isNullOrBlank()) "0" else item.expectedFee}元" else "电议"
        val auditsView = holder.getView<AppCompatTextView>(R.id.mAuditView)
        val offGoodsView = holder.getView<AppCompatTextView>(R.id.mOffGoodsTv)
        val updateDateAt = holder.getView<AppCompatTextView>(R.id.mUpdateDateTv)
        // This copies validDay into effectiveTimeStr, which changes the entity each time the row
        // binds.
        item.effectiveTimeStr = item.validDay
        // 长期有效 is shown as is, and any other value X becomes "X后过期".
        val timeStr = if (item.effectiveTimeStr == "长期有效") {
            item.effectiveTimeStr
        } else {
            "${item.effectiveTimeStr}后过期"
        }
        // The default state is restored before the checks below because holders are reused across
        // items.
        auditsView.gone()
        offGoodsView.gone()
        updateDateAt.visible()
        // Literal "null" pieces of the location are removed here, where the text is set.
        holder.setText(R.id.mStartTv, startLocation.replace("null", ""))
            .setText(R.id.mEndTv, endLocation.replace("null", ""))
            .setText(R.id.mPriceTv, cartPrice)
            .setText(R.id.mUpdateDateTv, timeStr)
        // Any status other than 1 shows the off-shelf label in place of the validity text.
        if (item.status != 1) {
            offGoodsView.visible()
            updateDateAt.gone()
        }
        item.userCar?.let {
            holder.setText(R.id.mMainNumTv, it.numberPlates ?: "").setText(R.id.mCartTypeTv, it.vehicleTypeStr).setText(R.id.mTypeTv, it.businessScopeStr)
                    .setText(R.id.mWeightTv, "${it.loads}吨")
            // The audit badge is shown only when the vehicle type is 1.
            if (it.type == 1) {
                auditsView.visible()
            }
        }
    }


}
