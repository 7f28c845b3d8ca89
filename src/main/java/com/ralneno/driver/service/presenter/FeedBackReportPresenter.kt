/*
 * Sends a feedback report through ServiceCenterService and tells the FeedBackReportView when it
 * succeeds; the request is tied to lifecycleProvider via execute.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.service.presenter.view.FeedBackReportView
import com.ralneno.driver.service.service.ServiceCenterService

import javax.inject.Inject

class FeedBackReportPresenter @Inject constructor() : BasePresenter<FeedBackReportView>() {

    @Inject
    lateinit var service: ServiceCenterService

    /**
     * 提交反馈举报
     */
    fun reportData(id: String, type: String, problem: String) {
        // With no network the call returns before showLoading, so no spinner or request starts.
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(
            service.feedbackReport(id, type, problem),
            object : BaseSubscriber<String>(mView) {
                override fun onNext(t: String) {
                    // super.onNext runs before onReportSuccess, so the base subscriber's handling
                    // comes first.
                    super.onNext(t)
                    mView.onReportSuccess()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            },
            lifecycleProvider
        )

    }

}
