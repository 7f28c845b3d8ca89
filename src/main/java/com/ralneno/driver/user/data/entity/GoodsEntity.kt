package com.ralneno.driver.user.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 委托货源信息（委托列表、委托货源详情与地图），经 Intent 以 "goodsInfo" 传递
 */
@Parcelize
data class GoodsEntity(
    val id: Int = 0,
    val goodsName: String? = "",
    val goodsWeight: String? = "",
    val goodsUnit: String? = "",
    val goodsPrice: Double = 0.0,
    val operationCategoryName: String? = "",
    val vehicleTypeText: String? = "",
    val vehicleAsk: String? = "",
    val settlementModeStr: String? = "",
    val otherDescribe: String? = "",
    val validDay: String? = "",
    val createTimeStr: String? = "",
    val startProvince: String? = "",
    val startCity: String? = "",
    val startCounty: String? = "",
    val startAddress: String? = "",
    val startLongitude: Double? = 0.0,
    val startDimension: Double? = 0.0,
    val endProvince: String? = "",
    val endCity: String? = "",
    val endCounty: String? = "",
    val endAddress: String? = "",
    val endLongitude: Double? = 0.0,
    val endDimension: Double? = 0.0,
    val distance: Double = 0.0,
    val consignorTel: String? = "",
    val entrustType: String? = ""
) : Parcelable
