/*
 * Callback contract a presenter uses to hand audit results back to the view. Only
 * onAuditImageUploadResult must be implemented; every other callback has an empty default body, so
 * an implementor overrides just the results its screen uses.
 */
package com.ralneno.driver.provider.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.CartScopeEntity
import com.ralneno.driver.provider.data.protocol.entity.Certificate
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity

//普通认证除身份证之外
interface AuditBaseView : BaseView {

    //上传认证照片结果
    fun onAuditImageUploadResult(result: String)

    //提交基本信息结果
    fun onSubmitResult(result: SubmitAuditEntity) {}

    //搜索公司结果
    fun onSearchResult(result: SearchCompanyEntity?) {}

    //根据公司名称搜索信用码
    fun onSearchCreditCodeResult(result: SearchCompanyEntity?) {}

    //旧版公司认证（AuditCompanyBaseActivity）：证件类型、提交结果、车辆规模、认证信息
    fun onAuditImageResult(result: MutableList<Certificate>) {}

    /**
     * Boolean overload, chosen over the SubmitAuditEntity one by the argument type.
     */
    fun onSubmitResult(result: Boolean) {}

    fun onCartScopeResult(result: List<CartScopeEntity>) {}

    fun onGetAuthInfoResult(result: AuthEntity) {}

    fun onSubmitAuthResult(result: Boolean) {}
}
