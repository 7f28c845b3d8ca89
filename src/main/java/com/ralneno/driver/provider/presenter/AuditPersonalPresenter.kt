/*
 * Drives the personal certification screen. Each public method forwards one request to the
 * injected AuditService and runs it through execute with a BaseSubscriber bound to mView and the
 * lifecycleProvider. The result then goes to one matching AuditPersonalView callback. The methods
 * share no state beyond mView and auditService, and none needs another to have run first. Each one
 * first calls checkNetWork and, when it reports false, returns without showing loading or sending
 * anything.
 */
package com.ralneno.driver.provider.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.data.protocol.entity.AuditCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.Certificate
import com.ralneno.driver.provider.data.protocol.params.AuthPersonalParams
import com.ralneno.driver.provider.presenter.view.AuditPersonalView
import com.ralneno.driver.provider.service.AuditService
import java.io.File
import javax.inject.Inject

class AuditPersonalPresenter @Inject constructor() : BasePresenter<AuditPersonalView>() {

    @Inject
    lateinit var auditService: AuditService

    /**
     * Unlike the upload and submit methods, this lookup shows no loading indicator before its
     * request.
     */
    fun getAuditImages(type: String) {
        if(!checkNetWork()) return
        auditService.getCompanyImgTypeList(type).execute(object : BaseSubscriber<MutableList<Certificate>>(mView) {
            override fun onNext(t: MutableList<Certificate>) {
                mView.onAuditImageResult(t)
            }
        }, lifecycleProvider)
    }

    fun uploadImage(file: File) {
        if(!checkNetWork()) return
        // Loading is shown before execute, and nothing in this presenter hides the indicator
        // again.
        mView.showLoading()
        auditService.uploadImage(file).execute(object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                mView.onAuditImageUploadResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * The whole AuthPersonalParams object is sent as given, and the Boolean result reaches
     * onSubmitResult without being checked here.
     */
    fun submitPersonalBaseInfo(authPersonalParams: AuthPersonalParams) {
        if(!checkNetWork()) return
        mView.showLoading()
        auditService.submitPersonalBaseInfo(authPersonalParams).execute(object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView.onSubmitResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * No loading is shown here either; the company list goes to the view exactly as AuditService
     * emits it.
     */
    fun getAuditCompany() {
        if(!checkNetWork()) return
        auditService.getAuthCompany().execute(object : BaseSubscriber<List<AuditCompanyEntity>>(mView) {
            override fun onNext(t: List<AuditCompanyEntity>) {
                mView.onGetAuditCompanyResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * isChanged is passed through untouched as a String, and the presenter puts no limit on its
     * value.
     */
    fun getAuthInfo(isChanged: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        auditService.getAuthInfo(isChanged).execute(object : BaseSubscriber<AuthEntity>(mView) {
            override fun onNext(t: AuthEntity) {
                mView.onGetAuthInfoResult(t)
            }
        }, lifecycleProvider)
    }

    fun submitAuth(type: String, isChanged: String) {
        if(!checkNetWork()) return
        mView.showLoading()
        auditService.submitAuth(type, isChanged).execute(object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                // Unlike the other onNext overrides in this class, this one calls the
                // BaseSubscriber implementation before notifying the view.
                super.onNext(t)
                mView.onSubmitAuthResult(t)
            }
        }, lifecycleProvider)
    }
}
