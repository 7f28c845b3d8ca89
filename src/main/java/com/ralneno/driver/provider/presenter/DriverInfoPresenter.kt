/*
 * Drives the driver-verification screen: each public method checks connectivity, makes one
 * AuditService request and hands its single result to a matching DriverInfoView callback. Every
 * request goes through the shared execute helper with a BaseSubscriber built on mView and the
 * presenter's lifecycleProvider. So mView must be attached and auditService injected before any
 * method runs. Results arrive only through onNext, and no method returns a value.
 */
package com.ralneno.driver.provider.presenter

import android.util.Log
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity
import com.ralneno.driver.provider.data.protocol.params.AuthDriverParams
import com.ralneno.driver.provider.presenter.view.DriverInfoView
import com.ralneno.driver.provider.service.AuditService
import java.io.File
import javax.inject.Inject

class DriverInfoPresenter @Inject constructor() : BasePresenter<DriverInfoView>() {

    /**
     * Filled in by injection after construction; because it is lateinit, reading it earlier
     * throws.
     */
    @Inject
    lateinit var auditService : AuditService

    fun uploadImage(file: File) {
        // If checkNetWork reports no network, the method returns before loading is shown, so the
        // view gets no callback.
        if (!checkNetWork()) return
        mView.showLoading()
        execute(
            auditService.uploadImage(file),
            object : BaseSubscriber<String>(mView){
                override fun onNext(t: String) {
                    mView.onAuditImageUploadResult(t)
                }
            },
            lifecycleProvider
        )
    }

    /**
     * Asks for the stored verification data of the "driver" kind and passes it to
     * onGetAuditInfoResult; unlike the other three calls it shows no loading indicator first.
     */
    fun getDriverAuditInfo() {
        if (!checkNetWork()) return
        execute(
            auditService.getAuthInfo("driver"),
            object : BaseSubscriber<AuthEntity>(mView){
                override fun onNext(t: AuthEntity) {
                    mView.onGetAuditInfoResult(t)
                }
            },
            lifecycleProvider
        )
    }

    fun submitDriverInfo(authDriverParams: AuthDriverParams){
        Log.i("zsrun","${authDriverParams.toString()}")
        if (!checkNetWork()) return
        mView.showLoading()
        execute(
            auditService.submitDriverBaseInfo(authDriverParams),
            object : BaseSubscriber<SubmitAuditEntity>(mView) {
                override fun onNext(t: SubmitAuditEntity) {
                    mView.onSubmitResult(t)
                }
            },
            lifecycleProvider
        )
    }

    fun searchCompany(keyword: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        execute(
            auditService.searchCompany(keyword),
            object : BaseSubscriber<SearchCompanyEntity>(mView){
                override fun onNext(t: SearchCompanyEntity) {
                    mView.onSearchResult(t)
                    // Loading is hidden only after onSearchResult has run, inside the same onNext.
                    mView.hideLoading()
                }
            },
            lifecycleProvider
        )
    }
}
