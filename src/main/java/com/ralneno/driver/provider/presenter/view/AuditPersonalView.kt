/*
 * Callbacks a presenter uses to hand results to the personal audit screen: certificate images and
 * their upload, the company list, auth info, and success flags for the submit and auth-submit
 * steps.
 */
package com.ralneno.driver.provider.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.provider.data.protocol.entity.AuditCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.Certificate

interface AuditPersonalView : BaseView{

    fun onAuditImageResult(result: MutableList<Certificate>)

    fun onSubmitResult(result: Boolean)

    fun onGetAuditCompanyResult(result: List<AuditCompanyEntity>)

    fun onAuditImageUploadResult(result: String)

    fun onGetAuthInfoResult(result: AuthEntity)

    fun onSubmitAuthResult(result: Boolean)

}
