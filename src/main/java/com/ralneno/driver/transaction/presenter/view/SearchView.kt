/*
 * Callbacks for the search/list view, which receives the available sort options, the address
 * matches for origin and destination, and the resulting goods list.
 */
package com.ralneno.driver.transaction.presenter.view

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.transaction.data.entity.goods.GoodsSortEntity

/**
 * 搜索/列表 view
 */
interface SearchView : BaseView {
    /**
     * 搜索排序
     */
    fun onGoodsSortResult(result: List<GoodsSortEntity>)

    /**
     * 搜索发起地/目的地匹配值
     */
    fun onAddressResult(result: List<AddressEntity>)

    fun onGoodsList(t: List<GoodsEntity>)
}
