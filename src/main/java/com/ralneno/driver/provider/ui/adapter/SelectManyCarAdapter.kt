/*
 * Shows the same car rows and audit-status tags as the single-choice list, but each row's check
 * mark follows that car's own checked flag, so several cars can be marked at once. Whoever holds
 * the items sets the flag, and onSelect then redraws just that row.
 */
package com.ralneno.driver.provider.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.data.protocol.entity.CarEntity

class SelectManyCarAdapter: BaseQuickAdapter<CarEntity, BaseViewHolder>(R.layout.item_select_car) {
    //-1：等待认证；0：已提交待审核；1：审核成功；2：审核失败

    private var selectIndex = -1

    val STATUS_AUDIT_WAIT = -1

    var STATUS_AUDIT_WAIT_ONE = 0
        private set

    val STATUS_AUDIT_SUCCESS = 1

    val STATUS_AUDIT_FAIL = 2
    override fun convert(holder: BaseViewHolder, item: CarEntity) {

        val mSelCarIv = holder.getView<AppCompatImageView>(R.id.mSelCarIv)

        holder.setText(R.id.mCartTypeTv, item.vehicleTypeStr ?: "暂无数据")
                .setText(R.id.mTypeTv, item.businessScopeStr)
                .setText(R.id.mMainNumTv, item.numberPlates)
                .setText(R.id.mWeightTv, "${item.loads} 吨")
        changeStatusTag(item, holder)
        // The mark is driven only by item.checked, so redrawing a row shows whatever that flag
        // holds at the time.
        if (item.checked) {
            mSelCarIv.visible()
        } else {
            mSelCarIv.gone()
        }

    }

    private fun changeStatusTag(item: CarEntity, holder: BaseViewHolder) {
        // Reset to white since a recycled holder may keep the darker colour from an unaudited row.
        holder.setTextColor(R.id.mAuditStatusTv, ContextCompat.getColor(context, R.color.white))
        when (item.type) {
            STATUS_AUDIT_WAIT_ONE -> {
                holder.setBackgroundResource(R.id.mAuditStatusTv, R.drawable.bg_car_audit_submit)
                        .setText(R.id.mAuditStatusTv, "认证中")
            }
            STATUS_AUDIT_FAIL -> {
                holder.setBackgroundResource(R.id.mAuditStatusTv, R.drawable.bg_car_audit_fail)
                        .setText(R.id.mAuditStatusTv, "认证失败")
            }
            STATUS_AUDIT_WAIT -> {
                holder.setBackgroundResource(R.id.mAuditStatusTv, R.drawable.bg_car_un_audit)
                        .setText(R.id.mAuditStatusTv, "未认证")
                holder.setTextColor(R.id.mAuditStatusTv, ContextCompat.getColor(context, R.color.text_normal))
            }
            else -> {
                // Status 1 and any unlisted code get the audited style.
                holder.setBackgroundResource(R.id.mAuditStatusTv, R.drawable.bg_car_audit_success)
                        .setText(R.id.mAuditStatusTv, "已认证")
            }
        }
    }


    fun onSelect(position: Int) {
        selectIndex = position
        // Only the given row is redrawn, which is enough because no other row's mark depends on
        // this call.
        notifyItemChanged(position)
    }

}
