/*
 * Handles the driver's card-picture audit: uploading an image, reading the current driver auth
 * info and submitting the card picture parameters. Each method quits when checkNetWork() is false.
 * Otherwise it passes an AuditService call to execute() with lifecycleProvider and relays the
 * onNext value to a DriverAuditView callback. auditService is lateinit and must be injected before
 * use.
 */
package com.ralneno.driver.provider.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.params.AuthCardPicDriverParams
import com.ralneno.driver.provider.presenter.view.DriverAuditView
import com.ralneno.driver.provider.service.AuditService
import java.io.File
import javax.inject.Inject

class DriverAuditPresenter @Inject constructor(): BasePresenter<DriverAuditView>() {
    @Inject
    lateinit var auditService: AuditService

    fun uploadImage(file: File) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(auditService.uploadImage(file), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                mView.onAuditImageUploadResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Asks for auth info with the role "driver" and shows no loading indicator; the AuthEntity
     * goes to onGetAuditInfoResult.
     */
    fun getDriverAuditInfo() {
        if (!checkNetWork()) {
            return
        }
        execute(auditService.getAuthInfo("driver"), object : BaseSubscriber<AuthEntity>(mView) {
            override fun onNext(t: AuthEntity) {
                mView.onGetAuditInfoResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Both the onNext and onError overrides call hideLoading, and onError first runs the
     * BaseSubscriber handling through super.
     */
    fun submitCardPicInfoData(cardPicParams: AuthCardPicDriverParams) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(auditService.submitCardPicInfo(cardPicParams), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                mView.onCardInfoSubmitSuccess()
                mView.hideLoading()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onCardInfoSubmitSuccess()
                mView.hideLoading()
            }
        }, lifecycleProvider)
    }
}
