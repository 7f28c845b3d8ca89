/*
 * Binds rows with the same DriverEntity layout as the driver list: an audit icon plus a selection
 * control that changeStyle toggles for edit mode. Unlike the driver list, edit mode shows the
 * selection control for every type. deleteIds also includes every selected item, with no type
 * check.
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
import com.ralneno.driver.user.data.entity.DriverEntity

class LinesAdapter : BaseQuickAdapter<DriverEntity, BaseViewHolder>(
    R.layout.item_driver
) {

    /**
     * Shared by all rows; changeStyle sets it and rebinds.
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
        // mDelLl is passed as editIcon and mSelLl as delIcon, so edit mode hides mDelLl and shows
        // mSelLl.
        changeStatus(delIcon, selCircle)

        selIcon.isSelected = item.isSelected
    }

    // 切换改变编辑状态
    private fun changeStatus(
        editIcon: LinearLayoutCompat,
        delIcon: LinearLayoutCompat
    ) {
        if (isEdit) {
            editIcon.gone()
            delIcon.visible()
        } else {
            editIcon.visible()
            delIcon.gone()
        }
    }

    /**
     * Types -1 and 0 share the waiting icon. Type 1 and any unknown code hide the icon.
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
        // Rebinds every row so that each one re-reads isEdit.
        notifyDataSetChanged()
    }

    /**
     * Joins the ids of selected items with commas and removes the last comma. For example,
     * selected ids 2 and 5 give "2,5". With no selection the result is an empty string.
     */
    val deleteIds: String
        get() {
            val builder = StringBuilder()
            data.forEach {
                if (it.isSelected) {
                    builder.append(it.id).append(",")
                }
            }
            if (builder.isNotEmpty()) {
                builder.delete(builder.length - 1, builder.length)
            }
            return builder.toString()
        }
}
