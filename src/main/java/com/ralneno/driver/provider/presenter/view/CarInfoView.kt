package com.ralneno.driver.provider.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.data.protocol.entity.CarEntity

//车辆信息
interface CarInfoView : BaseView {

    //车辆类型结果
    fun onCartTypeResult(result: List<CartTypeEntity>)

    //货品类型结果
    fun onGoodsTypeResult(result: List<GoodsTypeEntity>)

    //提交数据结果
    fun onSubmitResult(result: CarEntity)
}
