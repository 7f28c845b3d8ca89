/*
 * Drives the business scope screen. It loads the scope options and the current auth info, submits
 * the chosen scope and sends the auth request. Each call goes through the injected AuditService
 * and a BaseSubscriber tied to mView and the lifecycleProvider. Every method returns early when
 * checkNetWork fails, and only the two submit calls show loading first.
 */
package com.ralneno.driver.provider.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.ScopeEntity
import com.ralneno.driver.provider.presenter.view.CompanyScopeView
import com.ralneno.driver.provider.service.AuditService
import javax.inject.Inject

class CompanyScopePresenter @Inject constructor() : BasePresenter<CompanyScopeView>() {

    @Inject
    lateinit var service: AuditService

    fun getCompanyScope() {
        if(!checkNetWork()) return
        service.getScopeList().execute(object : BaseSubscriber<MutableList<ScopeEntity>>(mView) {
            override fun onNext(t: MutableList<ScopeEntity>) {
                mView.onCompanyScopeResult(t)
            }
        }, lifecycleProvider)
    }

    fun submitCompanyScope(businessScope: String, isChanged: String) {
        if(!checkNetWork()) return
        mView.showLoading()
        service.submitCompanyScope(businessScope, isChanged).execute(object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                // super.onNext runs before the view callback, as in submitAuth below, while the
                // two fetch methods skip it.
                super.onNext(t)
                mView.onSubmitScopeResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Callers that omit isChanged send "2". Only isChanged is passed, so the type argument takes
     * whatever default AuditService.submitAuth declares, while AuditPersonalPresenter passes its
     * own.
     */
    fun submitAuth(isChanged: String = "2") {
        if(!checkNetWork()) return
        mView.showLoading()
        service.submitAuth(isChanged = isChanged).execute(object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                super.onNext(t)
                mView.onSubmitAuthResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * No loading is shown for this fetch, unlike the matching method in AuditPersonalPresenter.
     */
    fun getAuthInfo(isChanged: String) {
        if(!checkNetWork()) return
        service.getAuthInfo(isChanged).execute(object : BaseSubscriber<AuthEntity>(mView) {
            override fun onNext(t: AuthEntity) {
                mView.onGetAuthInfoResult(t)
            }
        }, lifecycleProvider)
    }
}
