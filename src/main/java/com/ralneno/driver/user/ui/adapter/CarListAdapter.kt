/*
 * Binds each vehicle row with its type, business scope, plate and load, then styles an audit
 * status badge from the vehicle's type code. convert fills the text first and then calls
 * changeStatusTag. changeStatusTag resets the badge color and remark row before choosing a style,
 * so a recycled row does not keep the previous vehicle's look.
 */
package com.ralneno.driver.user.ui.adapter

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.user.R

class CarListAdapter : BaseQuickAdapter<CarEntity, BaseViewHolder>(
    R.layout.item_cart
) {
    override fun convert(holder: BaseViewHolder, item: CarEntity) {
        // A null vehicle type falls back to a no-data label. The load is followed by the tons
        // unit, so a load of 10 shows "10 吨".
        holder.setText(R.id.mCartTypeTv, item.vehicleTypeStr ?: "暂无数据")
            .setText(R.id.mTypeTv, item.businessScopeStr)
            .setText(R.id.mMainNumTv, item.numberPlates)
            .setText(R.id.mWeightTv, "${item.loads} 吨")

        changeStatusTag(item, holder)
    }

    private fun changeStatusTag(item: CarEntity, holder: BaseViewHolder) {
        // 审核状态 -1未提交 0审核中 1已认证 2驳回
        holder.setTextColor(R.id.mAuditStatusTv, ContextCompat.getColor(context, R.color.white))
        val auditRemarkLl = holder.getView<LinearLayoutCompat>(R.id.mAuditLl)
        auditRemarkLl.gone()
        when (item.type) {
            -1 -> {
                holder.setBackgroundResource(R.id.mAuditStatusTv, R.drawable.bg_car_un_audit)
                holder.setText(R.id.mAuditStatusTv, "未认证")
                holder.setTextColor(R.id.mAuditStatusTv, ContextCompat.getColor(context, R.color.text_normal))
                auditRemarkLl.visible()
            }
            0 -> {
                holder.setBackgroundResource(R.id.mAuditStatusTv, R.drawable.bg_car_audit_submit)
                holder.setText(R.id.mAuditStatusTv, "认证中")
            }

            2 -> {
                holder.setBackgroundResource(R.id.mAuditStatusTv, R.drawable.bg_car_audit_fail)
                holder.setText(R.id.mAuditStatusTv, "认证失败")
                auditRemarkLl.visible()
            }

            else -> {
                holder.setBackgroundResource(R.id.mAuditStatusTv, R.drawable.bg_car_audit_success)
                holder.setText(R.id.mAuditStatusTv, "已认证")
            }
        }
    }
}
