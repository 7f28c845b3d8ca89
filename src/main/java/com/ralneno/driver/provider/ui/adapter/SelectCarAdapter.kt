/*
 * Shows a list of cars with type, business scope, plate and load in tonnes, an audit-status tag
 * styled per status code, and a check mark on at most one row. Selection lives in selectIndex,
 * which onSelect sets. convert compares it with each row's position, so a full refresh is what
 * moves the mark from the old row to the new one.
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

class SelectCarAdapter: BaseQuickAdapter<CarEntity, BaseViewHolder>(R.layout.item_select_car) {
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
        if (selectIndex == holder.adapterPosition) {
            mSelCarIv.visible()
        } else {
            mSelCarIv.gone()
        }

    }

    private fun changeStatusTag(item: CarEntity, holder: BaseViewHolder) {
        // White is set first because recycled holders may still carry the darker colour given to
        // unaudited rows.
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
                // Status 1 and any code not listed above fall through to the audited style.
                holder.setBackgroundResource(R.id.mAuditStatusTv, R.drawable.bg_car_audit_success)
                        .setText(R.id.mAuditStatusTv, "已认证")
            }
        }
    }


    fun onSelect(position: Int) {
        selectIndex = position
        // Every row is redrawn, so choosing row 5 after row 2 shows the mark on 5 and hides it on
        // 2.
        notifyDataSetChanged()
    }

}
