/*
 * One goods listing as a data class that Parcelize makes Parcelable from its constructor
 * properties. Every property has a default, so there is also a no-argument constructor, and text
 * properties start as empty strings rather than null.
 */
package com.ralneno.driver.base.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 货源信息（列表、详情、收藏、通话记录共用），经 Intent 以 "goodsInfo" 传递
 */
@Parcelize
data class GoodsEntity(
    var id: Int = 0,
    var marketNo: String? = "",
    var goodsName: String? = "",
    var goodsWeight: String? = "",
    var goodsUnit: String? = "",
    var goodsPrice: String? = "",
    var loads: String? = "",
    var operationCategoryName: String? = "",
    var vehicleTypeText: String? = "",
    var vehicleAsk: String? = "",
    var settlementModeStr: String? = "",
    var otherDescribe: String? = "",
    var validDay: String? = "",
    var effectiveTime: String? = "",
    var createTimeStr: String? = "",
    var startProvince: String? = "",
    var startCity: String? = "",
    var startCounty: String? = "",
    var startAddress: String? = "",
    var startLongitude: Double = 0.0,
    var startDimension: Double = 0.0,
    var endProvince: String? = "",
    var endCity: String? = "",
    var endCounty: String? = "",
    var endAddress: String? = "",
    var endLongitude: Double = 0.0,
    var endDimension: Double = 0.0,
    var distance: Double = 0.0,
    var consignor: String? = "",
    var consignorTel: String? = "",
    var uMobile: String? = "",
    var shopNickName: String? = "",
    var shopCompanyName: String? = "",
    var shopLogo: String? = "",
    var shopAuthStatus: Int = 0,
    @JvmField var isTop: Int = 0,
    @JvmField var isHighQuality: Int = 0,
    @JvmField var isUrgent: Int = 0,
    var isWarning: Int = 0,
    var collected: Boolean = false
) : Parcelable {
    fun isTop() = isTop

    fun isHighQuality() = isHighQuality

    fun isUrgent() = isUrgent
}
