/*
 * Single callback reporting, as a Boolean, whether submitting feedback succeeded.
 */
package com.ralneno.driver.user.presenter.center.view

import com.ralneno.driver.base.presenter.view.BaseView

/**
 * (意见反馈界面)
 */
interface FeedbackView : BaseView {

    fun onFeedbackResult(result: Boolean)

}
