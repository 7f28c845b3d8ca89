/*
 * Fills each item_goods row's GoodsItemView from a GoodsEntity, with LoadMoreModule for paging.
 * Nullable entity fields become empty strings before being passed to the view. The shop name comes
 * from the company name, the nickname or a masked phone number, depending on the shop's auth
 * status.
 */
package com.ralneno.driver.transaction.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.utils.HideDataUtil
import com.ralneno.driver.base.widget.goods.GoodsItemView
import com.ralneno.driver.transaction.R

open class GoodsAdapter : BaseQuickAdapter<GoodsEntity, BaseViewHolder>(R.layout.item_goods),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GoodsEntity) {
        val view = holder.getView<GoodsItemView>(R.id.mGoodsItemView)
        view.isTop(item.isTop())
        view.isHighQuality(item.isHighQuality())
        view.isUrgent(item.isUrgent())
        // A null field becomes empty, and any literal "null" substring is removed from the text.
        // For example, "nullBeijing" becomes "Beijing".
        val startProvince = item.startProvince?.replace("null", "") ?: ""
        val startCity = item.startCity?.replace("null", "") ?: ""
        view.setStartLocation(startProvince, startCity)
        val endProvince = item.endProvince?.replace("null", "") ?: ""
        val endCity = item.endCity?.replace("null", "") ?: ""
        view.setEndLocation(endProvince, endCity)
        view.setValidDay(item.createTimeStr ?: "")
        view.setGoodsName(item.goodsName ?: "")
        view.setGoodsType(item.operationCategoryName ?: "")
        val goodsWeight = item.goodsWeight ?: ""
        view.setGoodsWeight(goodsWeight, item.goodsUnit ?: "")
        view.setGoodsRemark(item.otherDescribe ?: "")
        // Status 2 shows the company name. Any other status uses the nickname, and when that is
        // null or empty, the phone number masked by HideDataUtil. A fixed placeholder number is
        // used when uMobile is null.
        if (item.shopAuthStatus == 2) {
            view.setShopName(item.shopCompanyName ?: "")
        } else {
            val shopNickName = item.shopNickName
            if (shopNickName.isNullOrEmpty()) {
                val name = HideDataUtil.hidePhoneNo(item.uMobile ?: "13800000000")
                view.setShopName(name)
            } else {
                view.setShopName(shopNickName)
            }
        }
        view.setShopIcon(item.shopLogo ?: "")
        view.isAudit(item.shopAuthStatus)
        val goodsPrice = item.goodsPrice ?: ""
        view.setGoodsPrice(goodsPrice, item.goodsUnit ?: "")
        view.showHeader(item.isTop(), item.isHighQuality(), item.isUrgent())

        view.setDistance(item.distance.toString())
    }
}
