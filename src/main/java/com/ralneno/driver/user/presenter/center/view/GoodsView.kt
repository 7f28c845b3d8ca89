/*
 * Callbacks for goods source management, delivering address, sort and goods-type option lists, the
 * goods list, and a Boolean from a delegate event.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.data.protocol.GoodsSortEntity
import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.user.data.entity.GoodsEntity

/**
 * (货源管理界面)
 */
interface GoodsView : BaseView {

    fun onDelegateEventResult(result: Boolean)

    fun onAddressResult(result: List<AddressEntity>)

    fun onGoodsSortResult(result: List<GoodsSortEntity>)

    fun onGoodsTypeResult(result: List<GoodsTypeEntity>)

    /**
     * This GoodsEntity is the user.data.entity type, not the base GoodsEntity that
     * GoodsCollectionView receives, despite the shared name.
     */
    fun onGoodsList(result: List<GoodsEntity>)

}
