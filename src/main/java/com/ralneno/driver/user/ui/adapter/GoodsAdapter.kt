/*
 * Binds each goods listing into a single GoodsItemView and supports paged loading through
 * LoadMoreModule. convert passes the top, quality and urgent flags, the route, goods details,
 * publisher name and icon, audit status, price and distance. Null strings are turned into empty
 * ones before they are passed.
 */
package com.ralneno.driver.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.utils.HideDataUtil
import com.ralneno.driver.base.widget.goods.GoodsItemView
import com.ralneno.driver.user.R

class GoodsAdapter : BaseQuickAdapter<GoodsEntity, BaseViewHolder>(R.layout.item_u_goods), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GoodsEntity) {
        // Besides null values, the literal text "null" inside province and city names is removed
        // before display.
        holder.getView<GoodsItemView>(R.id.mGoodsItemView).apply {
            // 置顶
            isTop(item.isTop)
            // 优质
            isHighQuality(item.isHighQuality)
            // 加急
            isUrgent(item.isUrgent)

            // 出发地
            setStartLocation(
                item.startProvince?.replace("null", "") ?: "",
                item.startCity?.replace("null", "") ?: ""
            )
            // 目标地
            setEndLocation(item.endProvince?.replace("null", "") ?: "", item.endCity?.replace("null", "") ?: "")
            // 有效期
            setValidDay(item.createTimeStr ?: "")

            // 商品名
            setGoodsName(item.goodsName ?: "")
            // 商品类型
            setGoodsType(item.operationCategoryName ?: "")
            // 商品重量
            setGoodsWeight(item.goodsWeight ?: "", item.goodsUnit ?: "")
            // 商品备注
            setGoodsRemark(item.otherDescribe ?: "")

            // 发布人姓名
            // 优先展示店铺名称，再展示昵称，最后展示手机号
            if (item.shopAuthStatus == 2) {
                setShopName(item.shopCompanyName ?: "")
            } else {
                if (item.shopNickName.isNullOrEmpty()) {
                    // The mobile number is masked by HideDataUtil.hidePhoneNo. A null mobile is
                    // replaced by a fixed number before masking.
                    setShopName(HideDataUtil.hidePhoneNo(item.uMobile ?: "13800000000"))
                } else {
                    // The !! is backed by the isNullOrEmpty check just above.
                    setShopName(item.shopNickName!!)
                }
            }
            // 发布人头像
            setShopIcon(item.shopLogo ?: "")
            // 状态
            isAudit(item.shopAuthStatus)
            // 商品价格
            setGoodsPrice(item.goodsPrice ?: "", item.goodsUnit ?: "")

            // The header uses the same three flags set at the top of this block.
            showHeader(item.isTop, item.isHighQuality, item.isUrgent)

            // 距离
            setDistance(item.distance.toString())
        }
    }
}
