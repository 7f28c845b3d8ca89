/*
 * Binds subscribed routes into item_sub_line rows showing start and end locations, a listing count
 * and an update count. It applies the same blank-to-nationwide location rule as RecommendAdapter.
 * The update row is shown only when there are renewed entries.
 */
package com.ralneno.driver.transaction.ui.adapter

import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.utils.LocationUtil
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.data.entity.SubscribeEntity

open class SubLineAdapter : BaseQuickAdapter<SubscribeEntity, BaseViewHolder>(R.layout.item_sub_line) {

    override fun convert(holder: BaseViewHolder, item: SubscribeEntity) {

        val view = holder.getView<LinearLayoutCompat>(R.id.mUpdateLl)
        val startProvince = item.startProvince ?: ""
        val startLocation = LocationUtil.formatCityFistLocation(startProvince, item.startCity ?: "")
        val endProvince = item.endProvince ?: ""
        val endLocation = LocationUtil.formatCityFistLocation(endProvince, item.endCity ?: "")
        holder.setText(
            R.id.mStartLocationTv,
            if (StringUtils.isTrimEmpty(startLocation)) "全国" else startLocation
        )
            .setText(
                R.id.mEndLocationTv,
                if (StringUtils.isTrimEmpty(endLocation)) "全国" else endLocation
            )
            .setText(R.id.mCountTv, "共${item.subCount}条货源")
            .setText(R.id.mUpdateTv, "更新${item.renewNum}条数据")

        // gone() is applied on every bind, so a recycled holder that showed updates does not stay
        // visible. The row returns only for a positive renewNum: 0 leaves it gone, while 2 makes
        // it visible.
        view.gone()
        if (item.renewNum > 0) view.visibility = View.VISIBLE
    }

}
