/*
 * Callbacks a presenter uses to deliver one goods entity and confirm adding or removing a
 * collection.
 */
package com.ralneno.driver.transaction.presenter.goods.view

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.presenter.view.BaseView

interface GoodsDetailView : BaseView {
    fun onGoodsDetailResult(goodsEntity: GoodsEntity)
    fun onCollectionSuccess()
    fun onDeleteCollectionSuccess()
}
