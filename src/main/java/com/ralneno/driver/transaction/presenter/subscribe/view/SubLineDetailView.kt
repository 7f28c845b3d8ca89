/*
 * Callbacks the route subscription update view implements to receive a goods type list, a goods
 * list and the Boolean outcome of a read request.
 */
package com.ralneno.driver.transaction.presenter.subscribe.view

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.type.GoodsTypeEntity

/**
 * 路线订阅update view
 */
interface SubLineDetailView : BaseView {

    fun onGoodsTypeResult(result: List<GoodsTypeEntity>)

    fun onGoodsList(result: List<GoodsEntity>)

    fun onReadSuccessResult(result: Boolean)

}
