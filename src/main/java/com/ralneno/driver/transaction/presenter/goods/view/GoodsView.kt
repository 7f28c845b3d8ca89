/*
 * Callbacks through which a presenter hands a goods screen its lists of goods, addresses, goods
 * types and sort options, each through its own method so each part can be filled when its own
 * request finishes.
 */
package com.ralneno.driver.transaction.presenter.goods.view

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.transaction.data.entity.goods.GoodsSortEntity

interface GoodsView : BaseView {
    fun onGoodsList(result: List<GoodsEntity>)
    fun onAddressResult(result: List<AddressEntity>)
    fun onGoodsTypeResult(result: List<GoodsTypeEntity>)
    fun onGoodsSortResult(result: List<GoodsSortEntity>)
}
