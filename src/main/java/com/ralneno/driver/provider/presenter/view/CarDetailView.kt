package com.ralneno.driver.provider.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.provider.data.protocol.entity.CarEntity

//车辆详情
interface CarDetailView : BaseView {
    //车辆类型
    fun onCartTypeResult(result: List<CartTypeEntity>)

    //车辆行驶证照片结果
    fun onAuditImageUploadResult(result: String)

    //提交车辆认证信息
    fun onSubmitResult(result: CarEntity)
}
