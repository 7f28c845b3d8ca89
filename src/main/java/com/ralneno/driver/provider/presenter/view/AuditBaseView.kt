package com.ralneno.driver.provider.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity

//普通认证除身份证之外
interface AuditBaseView : BaseView {

    //上传认证照片结果
    fun onAuditImageUploadResult(result: String)

    //提交基本信息结果
    fun onSubmitResult(result: SubmitAuditEntity)

    //搜索公司结果
    fun onSearchResult(result: SearchCompanyEntity)

    //根据公司名称搜索信用码
    fun onSearchCreditCodeResult(result: SearchCompanyEntity)
}
