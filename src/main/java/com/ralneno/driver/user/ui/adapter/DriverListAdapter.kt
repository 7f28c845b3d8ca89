/*
 * Binds each driver row with name, phone, an initials avatar, an audit icon and selection
 * controls, and supports an edit mode for choosing drivers to delete. changeStyle sets the shared
 * isEdit flag and rebinds all rows. convert then reads that flag in changeStatus to swap the two
 * control rows. deleteIds reads the selection flags back from the data list.
 */
package com.ralneno.driver.user.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.user.R
import com.ralneno.driver.user.common.CommonConstant
import com.ralneno.driver.user.data.entity.DriverEntity

class DriverListAdapter : BaseQuickAdapter<DriverEntity, BaseViewHolder>(
    R.layout.item_driver
) {

    /**
     * Shared by every row; only changeStyle sets it.
     */
    private var isEdit: Boolean = false

    override fun convert(holder: BaseViewHolder, item: DriverEntity) {
        val auditStatusIv = holder.getView<AppCompatImageView>(R.id.mAuditStatusIv)
        val delIcon = holder.getView<LinearLayoutCompat>(R.id.mDelLl)
        val selCircle = holder.getView<LinearLayoutCompat>(R.id.mSelLl)
        val selIcon = holder.getView<AppCompatImageView>(R.id.mSelIv)

        holder.setText(R.id.mNameTv, item.name)
            .setText(R.id.mPhoneTv, item.mobile)
            .setText(R.id.mTextHeaderTv, ClientUtils.getImageHead(item.name ?: ""))
        changeStatusTag(item, auditStatusIv)
        // The mDelLl view is passed as editIcon and mSelLl as delIcon, so edit mode hides mDelLl
        // and shows mSelLl.
        changeStatus(delIcon, selCircle, item)
        selIcon.isSelected = item.isSelected
    }

    // 切换改变编辑状态
    private fun changeStatus(
        editIcon: LinearLayoutCompat,
        delIcon: LinearLayoutCompat,
        item: DriverEntity
    ) {
        if (isEdit) {
            editIcon.gone()
            delIcon.visible()
            // In edit mode, drivers with type -1 or 0 get no selection control.
            when (item.type) {
                -1, 0 -> {
                    delIcon.gone()
                }
            }
        } else {
            editIcon.visible()
            delIcon.gone()
        }
    }

    /**
     * Type 1 and any unknown code hide the icon.
     */
    private fun changeStatusTag(item: DriverEntity, statusImg: AppCompatImageView) {
        // 审核状态 -1未提交 0审核中 1已认证 2驳回
        when (item.type) {
            -1, 0 -> {
                statusImg.visible()
                statusImg.setImageResource(R.mipmap.icon_wait_audit)
            }
            2 -> {
                statusImg.visible()
                statusImg.setImageResource(R.mipmap.icon_audit_fail)
            }
            else -> {
                statusImg.gone()
            }
        }
    }

    fun changeStyle(isEdit: Boolean) {
        this.isEdit = isEdit
        // A full rebind is needed so that every visible row re-reads isEdit.
        notifyDataSetChanged()
    }

    /**
     * Joins the ids of selected items that CommonConstant.allowDelete accepts with commas, then
     * drops the trailing comma. For example, ids 4 and 9 give "4,9". With no match the result is
     * an empty string.
     */
    val deleteIds: String
        get() {
            val builder = StringBuilder()
            data.forEach {
                if (it.isSelected && CommonConstant.allowDelete(it.type)) {
                    builder.append(it.id).append(",")
                }
            }
            if (builder.isNotEmpty()) {
                builder.delete(builder.length - 1, builder.length)
            }
            return builder.toString()
        }
}
