package com.ralneno.driver.provider.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity

//司机认证之身份证认证
interface DriverAuditView : BaseView {
    //基本信息照片结果
    fun onAuditImageUploadResult(result: String)

    //司机身份证认证结果
    fun onCardInfoSubmitSuccess()

    //获取认证信息结果
    fun onGetAuditInfoResult(result: AuthEntity)
}
