package com.ralneno.driver.provider.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.base.widget.type.GoodsTypeEntity

//编辑车辆
interface EditCarView : BaseView {

    //车辆类型结果
    fun onCartTypeResult(result: List<CartTypeEntity>)

    //货品类型结果
    fun onGoodsTypeResult(result: List<GoodsTypeEntity>)
}
