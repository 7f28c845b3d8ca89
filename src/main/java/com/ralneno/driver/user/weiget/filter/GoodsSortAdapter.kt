package com.ralneno.driver.user.weiget.filter

/**
 * 货源排序选项
 */
typealias GoodsSortAdapter = com.ralneno.driver.base.widget.goods.filter.GoodsSortAdapter
