package com.ralneno.driver.provider.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity

//司机认证之基础信息
interface DriverCarAuditView : BaseView {
    //基本信息照片结果
    fun onAuditImageUploadResult(result: String)

    //提交个人基本信息结果
    fun onSubmitResult(result: SubmitAuditEntity)

    //搜索公司结果
    fun onSearchResult(result: SearchCompanyEntity?)

    /**
     * 获取车型结果
     */
    fun onCartTypeResult(result: List<CartTypeEntity>)

    /**
     * 获取货品类型
     */
    fun onGoodsTypeResult(result: List<GoodsTypeEntity>)
}
