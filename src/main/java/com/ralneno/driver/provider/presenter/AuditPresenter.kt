/*
 * Presents the company-audit flow: uploading certificate images, submitting company base info,
 * searching companies, and loading certificate types, auth info and cart scope. Each method
 * returns early when checkNetWork() is false. Otherwise it hands an AuditService call to execute()
 * with lifecycleProvider and a BaseSubscriber bound to mView, whose onNext passes the result to
 * one matching AuditBaseView callback. The injected services are lateinit, so injection must
 * finish before any method runs, or Kotlin throws UninitializedPropertyAccessException. The
 * presenter keeps no other state of its own, so each call stands alone.
 */
package com.ralneno.driver.provider.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.CartScopeEntity
import com.ralneno.driver.provider.data.protocol.entity.Certificate
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity
import com.ralneno.driver.provider.data.protocol.params.AuthBaseParams
import com.ralneno.driver.provider.presenter.view.AuditBaseView
import com.ralneno.driver.provider.service.AuditService
import com.ralneno.driver.provider.service.DownloadService
import java.io.File
import javax.inject.Inject

class AuditPresenter @Inject constructor() : BasePresenter<AuditBaseView>() {
    /**
     * Source of every request in this presenter; it is filled by the injector, not by the
     * constructor.
     */
    @Inject
    lateinit var auditService: AuditService

    @Inject
    lateinit var downloadService: DownloadService
    /**
     * Sends the picked file through AuditService and gives the returned string to
     * onAuditImageUploadResult; nothing is sent when the network check fails.
     */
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

    fun submitCompanyBaseInfo(authBaseParams: AuthBaseParams) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(auditService.submitCompanyBaseInfo(authBaseParams), object : BaseSubscriber<SubmitAuditEntity>(mView) {
            override fun onNext(t: SubmitAuditEntity) {
                mView.onSubmitResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Unlike the upload and submit methods, this onNext hides the loading indicator itself after
     * delivering the result to onSearchResult.
     */
    fun searchCompany(keyword: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(auditService.searchCompany(keyword), object : BaseSubscriber<SearchCompanyEntity>(mView) {
            override fun onNext(t: SearchCompanyEntity) {
                mView.onSearchResult(t)
                mView.hideLoading()
            }
        }, lifecycleProvider)
    }

    /**
     * Runs the same searchCompany request as searchCompany, so only the view callback differs; the
     * view can tell a credit-code lookup from a name search by which callback fires.
     */
    fun searchCreditCode(keyword: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(auditService.searchCompany(keyword), object : BaseSubscriber<SearchCompanyEntity>(mView) {
            override fun onNext(t: SearchCompanyEntity) {
                mView.onSearchCreditCodeResult(t)
                mView.hideLoading()
            }
        }, lifecycleProvider)
    }

    /**
     * Fetches the certificate list for the given type without calling showLoading, so no loading
     * state is shown for this request.
     */
    fun getAuditImages(type: String) {
        if (!checkNetWork()) {
            return
        }
        execute(auditService.getCompanyImgTypeList(type), object : BaseSubscriber<MutableList<Certificate>>(mView) {
            override fun onNext(t: MutableList<Certificate>) {
                mView.onAuditImageResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * authRole is passed straight to the service; DriverAuditPresenter sends the same request with
     * the role "driver".
     */
    fun getAuthInfo(authRole: String) {
        if (!checkNetWork()) {
            return
        }
        execute(auditService.getAuthInfo(authRole), object : BaseSubscriber<AuthEntity>(mView) {
            override fun onNext(t: AuthEntity) {
                mView.onGetAuthInfoResult(t)
            }
        }, lifecycleProvider)
    }

    fun getCartScope() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(auditService.getCartScope(), object : BaseSubscriber<List<CartScopeEntity>>(mView) {
            override fun onNext(t: List<CartScopeEntity>) {
                mView.onCartScopeResult(t)
            }
        }, lifecycleProvider)
    }
}
