/*
 * View contract with one no-argument callback for a successful report.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView

interface FeedBackReportView : BaseView {
    fun onReportSuccess()
}
