package com.ralneno.driver.transaction.data.entity.goods

/**
 * 货源排序方式（字典 logisticsNewsSortOrder 的一项）
 */
typealias GoodsSortEntity = com.ralneno.driver.base.data.protocol.GoodsSortEntity
