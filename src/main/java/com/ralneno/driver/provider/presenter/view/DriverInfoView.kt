package com.ralneno.driver.provider.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity

//司机认证之基础信息
interface DriverInfoView : BaseView {
    //基本信息照片结果
    fun onAuditImageUploadResult(result: String)

    //提交个人基本信息结果
    fun onSubmitResult(result: SubmitAuditEntity)

    //获取认证信息结果
    fun onGetAuditInfoResult(result: AuthEntity)

    //搜索公司结果
    fun onSearchResult(result: SearchCompanyEntity?)
}
