/*
 * Holds one shipment record as plain mutable fields: start and end addresses, goods, amounts,
 * consignor and display texts, with no logic of its own.
 */
package com.ralneno.driver.transaction.data.entity

/**
 * Every parameter has a default, so the class can be built with no arguments and then filled field
 * by field. The generated equals, hashCode and copy cover all fields. Each coded Int, such as
 * status or payStyle, sits beside a text form, and nothing here keeps the two in step when one
 * changes.
 */
data class RecommendEntity(
    var id: Int = 0,
    var orderno: String = "",
    var uid: Int = 0,
    var marketId: Int = 0,
    var publisherUid: Int = 0,
    var startProvince: String = "",
    var startCity: String = "",
    var startCounty: String = "",
    var startAddress: String = "",
    var endProvince: String = "",
    var endCity: String = "",
    var endCounty: String = "",
    var endAddress: String = "",
    var goodsName: String = "",
    var goodsWeight: Int = 0,
    var goodsUnit: String = "",
    var goodsPrice: String = "",
    var term: Int = 0,
    var status: Int = 0,
    var totalAmount: Double = 0.0,
    var payAmount: Double = 0.0,
    var deductionAmount: Int = 0,
    var updateTime: String = "",
    var createTime: String = "",
    var consignor: String = "",
    var consignorTel: String = "",
    var invoiceType: Int = 0,
    var payStyle: Int = 0,
    var userName: String = "",
    var marketType: Int = 0,
    var statusStr: String = "",
    var updateTimeStr: String = "",
    var marketTypeStr: String = "",
    var payStyleText: String = "",
    var operationCategoryText: String = "",
    var vehicleTypeText: String = "",
    var statusText: String = "",
    var invoiceTypeText: String = "",
)
