/*
 * Binds each entrusted-goods row and supports paged loading through LoadMoreModule. convert first
 * fills the route, update time, distance, validity, remark, vehicle requirement and settlement
 * text. It then fills the four tags of a CommonTagView. Last, it uses entrustType to choose
 * between a fixed status label and the action buttons.
 */
package com.ralneno.driver.user.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.utils.LocationUtil
import com.ralneno.driver.base.widget.tag.CommonTagView
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.GoodsEntity

class DelegateAdapter : BaseQuickAdapter<GoodsEntity, BaseViewHolder>(
    R.layout.item_delegate
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GoodsEntity) {
        val distanceTv = holder.getView<AppCompatTextView>(R.id.mDistance)
        // 没有距离不显示距离
        if (item.distance == 0.0) {
            distanceTv.visibility = View.INVISIBLE
        } else {
            distanceTv.visible()
        }

        // Null province, city or county parts become empty strings before
        // LocationUtil.formatSecondLocation receives them.
        holder.setText(
            R.id.mStartLocationTv,
            LocationUtil.formatSecondLocation(
                item.startProvince ?: "",
                item.startCity ?: "",
                item.startCounty ?: ""
            )
        )
            .setText(
                R.id.mEndLocationTv,
                LocationUtil.formatSecondLocation(item.endProvince ?: "", item.endCity ?: "", item.endCounty ?: "")
            )
            .setText(R.id.mUpdateDateTv, "${item.createTimeStr}更新")
            .setText(R.id.mDistance, ClientUtils.doubleFormatInt(item.distance) + "km")
            .setText(
                R.id.mENdDateTv,
                if (StringUtils.isEmpty(item.validDay) || item.validDay == "0") "长期有效" else "${item.validDay}天内有效"
            )
            .setText(R.id.mInfoTv, if (item.vehicleAsk.isNullOrEmpty()) "无备注" else item.vehicleAsk)
            .setText(R.id.mCartTypeTv, if (item.vehicleTypeText.isNullOrEmpty()) "无车辆要求" else item.vehicleTypeText)
            .setText(R.id.mPriceTv, if (item.settlementModeStr.isNullOrEmpty()) "" else item.settlementModeStr)

        val tagView = holder.getView<CommonTagView>(R.id.mTagView)
        tagView.setTag1Text(if (item.goodsName.isNullOrEmpty()) "暂无商品名" else item.goodsName)
        // Weight and unit are joined with no separator.
        tagView.setTag2Text("${item.goodsWeight}${item.goodsUnit}")
        tagView.setTag3Text(if (item.operationCategoryName.isNullOrEmpty()) "暂无类别" else item.operationCategoryName)
        // Only a price of exactly 0.0 shows the negotiable label instead of a price per unit.
        tagView.setTag4Text(
            if (item.goodsPrice == 0.0) {
                "电议"
            } else {
                ClientUtils.doubleFormatInt(item.goodsPrice) + "元/" + item.goodsUnit
            }
        )

        /*
        * 1-已接单，2-已拒绝，其余显示操作按钮
        *
        * */
        val statusTv = holder.getView<AppCompatTextView>(R.id.mItemStatusTv)
        val optionLl = holder.getView<LinearLayoutCompat>(R.id.mOptionLl)
        // Types "1" and "2" show a fixed label and return early, which skips the reset lines at
        // the end. Any other value, null included, falls through and shows the buttons.
        when (item.entrustType) {
            "1" -> {
                statusTv.visible()
                statusTv.text = "接单成功"
                optionLl.gone()
                return
            }
            "2" -> {
                statusTv.visible()
                statusTv.text = "已拒绝"
                optionLl.gone()
                return
            }
        }

        // Hiding the label here clears what an accepted or rejected row left on a recycled holder.
        statusTv.gone()
        optionLl.visible()
    }
}
