/*
 * Lists subscribed routes in item_sub_lines and supports a delete mode with multiple selection.
 * changeStyle sets the shared isEdit flag and rebinds every row, so each convert call picks the
 * layout for the current mode through changeStatus. getDeleteIds then reads the items' isSelected
 * flags.
 */
package com.ralneno.driver.user.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.utils.LocationUtil
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.SubscribeEntity

class SubLinesAdapter : BaseQuickAdapter<SubscribeEntity, BaseViewHolder>(R.layout.item_sub_lines) {

    /**
     * One flag is shared by all rows, and only changeStyle changes it.
     */
    private var isEdit = false


    override fun convert(holder: BaseViewHolder, item: SubscribeEntity) {
        val selectedView = holder.getView<AppCompatImageView>(R.id.mSelectedIv)
        val delView = holder.getView<LinearLayoutCompat>(R.id.mDelLl)
        val selView = holder.getView<LinearLayoutCompat>(R.id.mSelLl)
        val distanceView = holder.getView<AppCompatTextView>(R.id.mSubDistance)
        val startLocation = LocationUtil.formatSecondLocation(item.startProvince, item.startCity, item.startCounty)
        val endLocation = LocationUtil.formatSecondLocation(item.endProvince, item.endCity, item.endCounty)
        // A blank endpoint shows 全国, and otherwise literal "null" parts are stripped. A missing
        // typeName shows 暂无信息.
        holder.setText(R.id.mStartLocationTv, if (StringUtils.isTrimEmpty(startLocation)) "全国" else startLocation.replace("null", ""))
                .setText(R.id.mEndLocationTv, if (!StringUtils.isTrimEmpty(endLocation)) endLocation.replace("null", "") else "全国")
                .setText(R.id.mSubDistance, "${ClientUtils.doubleFormatInt(item.distance)}km")
                .setText(R.id.mCartTypeTv, item.typeName ?: "暂无信息")
        changeStatus(delView, selView)
        selectedView.isSelected = item.isSelected
        // For a distance of zero or less, the label is hidden with INVISIBLE, so it still keeps
        // its space in the row.
        if (item.distance > 0) {
            distanceView.visible()
        } else {
            distanceView.visibility = View.INVISIBLE
        }

    }


    fun changeStyle(isEdit: Boolean) {
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

    /**
     * In edit mode the first argument (mDelLl) is hidden and the second (mSelLl) is shown, and
     * otherwise the reverse happens.
     */
    private fun changeStatus(editIcon: LinearLayoutCompat, delIcon: LinearLayoutCompat) {
        if (isEdit) {
            editIcon.gone()
            delIcon.visible()
        } else {
            editIcon.visible()
            delIcon.gone()
        }

    }

    /**
     * 获取需要删除的订阅id
     */
    fun getDeleteIds(): String {
        // Joins the ids of selected items with commas and then removes the last comma. For
        // example, selecting ids 3 and 7 gives "3,7", and selecting none gives an empty string.
        val sb = StringBuilder()
        data.forEach {
            if (it.isSelected) {
                sb.append(it.id).append(",")
            }
        }
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - 1, sb.length)
        }
        return sb.toString()
    }
}
