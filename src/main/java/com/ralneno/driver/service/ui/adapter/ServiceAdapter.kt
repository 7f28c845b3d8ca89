/*
 * Binds ServiceEntity items into item_service rows for a BaseQuickAdapter list, with load-more
 * support from LoadMoreModule. convert fills the title, the address, the collect label and the
 * official badge, then rebuilds a row of tag views from the item's types. Null location parts are
 * replaced with empty strings on the item itself before they are formatted.
 */
package com.ralneno.driver.service.ui.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.data.protocol.Type
import com.ralneno.driver.base.utils.LocationUtil
import com.ralneno.driver.service.R

open class ServiceAdapter :
    BaseQuickAdapter<ServiceEntity, BaseViewHolder>(R.layout.item_service), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ServiceEntity) {
        // These writes change the entity held in the adapter's data, not a copy. Later reads of
        // province, city or country therefore see "" instead of null.
        if (item.province == null) {
            item.province = ""
        }
        if (item.city == null) {
            item.city = ""
        }
        if (item.country == null) {
            item.country = ""
        }
        val area = LocationUtil.formatLocation(
            item.province,
            item.city,
            item.country
        )
        var title = "${item.company}  ${item.contacts}"
        // Every occurrence of the text "null" is removed. For example, a null company with
        // contacts "Li" becomes "null  Li" and then "  Li".
        title = title.replace("null", "")
        holder.setText(R.id.mTitleTv, title).setText(R.id.mAddressTv, "$area ${item.address}")
        // The collect label shows the action available: "取消收藏" when the item is already collected,
        // and "收藏" otherwise.
        if (item.collected) {
            holder.getView<AppCompatTextView>(R.id.collect).text = "取消收藏"
        } else {
            holder.getView<AppCompatTextView>(R.id.collect).text = "收藏"
        }
        // Only the value 1 shows the badge. Any other value hides it with GONE, so it takes no
        // space.
        if (item.isOfficialConfirm == 1) {
            holder.getView<AppCompatTextView>(R.id.isShowOffical).visibility = View.VISIBLE
        } else {
            holder.getView<AppCompatTextView>(R.id.isShowOffical).visibility = View.GONE
        }
        initTagView(holder, item)
    }

    private fun initTagView(helper: BaseViewHolder, item: ServiceEntity) {
        val size = item.types.size
        val tagView = helper.getView<LinearLayoutCompat>(R.id.mTagView)
        // Row views are recycled, so old tags must be cleared first. Without this step, tags from
        // a previously bound item would pile up. An empty types list leaves the container empty.
        tagView.removeAllViews()
        (0 until size).forEach {
            val type: Type = item.types[it]
            val tagTv = AppCompatTextView(context)
            val layoutParams =
                LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // A 10dp right margin spaces the tags apart, and the padding gives each tag 7dp sides
            // and 2dp top and bottom.
            layoutParams.setMargins(0, 0, SizeUtils.dp2px(10f), 0)
            tagTv.setPadding(
                SizeUtils.dp2px(7f),
                SizeUtils.dp2px(2f),
                SizeUtils.dp2px(7f),
                SizeUtils.dp2px(2f)
            )
            tagTv.textSize = 10f
            tagTv.layoutParams = layoutParams
            tagTv.text = type.name
            tagTv.gravity = Gravity.CENTER
            tagTv.setBackgroundResource(R.drawable.btn_shape_s1)
            tagTv.setTextColor(Color.parseColor("#666666"))
            tagView.addView(tagTv)
        }
    }
}
