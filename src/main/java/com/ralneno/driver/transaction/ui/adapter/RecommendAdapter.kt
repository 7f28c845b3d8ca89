/*
 * Binds subscription routes as recommendation rows with a start location, an end location, a
 * listing count and an add button. Locations are formatted by LocationUtil and replaced by a fixed
 * nationwide label when blank. The button is restyled and disabled once addNum marks the route as
 * already added.
 */
package com.ralneno.driver.transaction.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.utils.LocationUtil
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.data.entity.SubscribeEntity

open class RecommendAdapter : BaseQuickAdapter<SubscribeEntity, BaseViewHolder>(R.layout.item_recommend) {

    override fun convert(holder: BaseViewHolder, item: SubscribeEntity) {

        val view =  holder.getView<AppCompatTextView>(R.id.mAddTv)
        val startProvince = item.startProvince ?: ""
        val startLocation = LocationUtil.formatCityFistLocation(startProvince, item.startCity ?: "")
        val endProvince = item.endProvince ?: ""
        val endLocation = LocationUtil.formatCityFistLocation(endProvince, item.endCity ?: "")
        // A formatted location that is empty or only whitespace, such as when both province and
        // city are null, shows the nationwide label.
        holder.setText(
            R.id.mStartLocationTv,
            if (StringUtils.isTrimEmpty(startLocation)) "全国" else startLocation
        ).setText(
            R.id.mEndLocationTv,
            if (StringUtils.isTrimEmpty(endLocation)) "全国" else endLocation
        ).setText(R.id.mCountTv, "共${item.subCount}条货源")

        // addNum counts as added when it is non-empty and not "0". For example, "3" disables the
        // button, while null, "" or "0" leave it enabled.
        if (!StringUtils.isEmpty(item.addNum) && item.addNum != "0") {
            view.setBackgroundResource(R.drawable.common_gray_border_3_btn)
            view.setTextColor(ContextCompat.getColor(context, R.color.text_dark))
            view.text = "已添加"
            view.isEnabled = false
        } else {
            view.setBackgroundResource(R.drawable.btn_blue_border)
            view.text = "添加"
            view.isEnabled = true
        }
    }

}
