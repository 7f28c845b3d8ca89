package com.ralneno.driver.base.data.protocol

/**
 * 货源排序方式（字典 logisticsNewsSortOrder 的一项）
 */
data class GoodsSortEntity(var id: Int = 0, var value: String? = "", var label: String? = "")
