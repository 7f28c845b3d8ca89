/*
 * Runs a company search by keyword for its own SearchCompanyView, using the same
 * AuditService.searchCompany request as DriverInfoPresenter. The keyword goes to the service
 * unchanged. The result goes to onSearchResult, and loading is then hidden within that same
 * onNext.
 */
package com.ralneno.driver.provider.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.presenter.view.SearchCompanyView
import com.ralneno.driver.provider.service.AuditService
import javax.inject.Inject

class SearchCompanyPresenter @Inject constructor() : BasePresenter<SearchCompanyView>() {

    @Inject
    lateinit var auditService : AuditService

    fun searchCompany(keyword: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        execute(
            auditService.searchCompany(keyword),
            object : BaseSubscriber<SearchCompanyEntity>(mView){
                override fun onNext(t: SearchCompanyEntity) {
                    mView.onSearchResult(t)
                    mView.hideLoading()
                }
            },
            lifecycleProvider
        )
    }
}
