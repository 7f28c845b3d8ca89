/*
 * Single callback that reports the Boolean result of a feedback request.
 */
package com.ralneno.driver.transaction.presenter.goods.view

import com.ralneno.driver.base.presenter.view.BaseView

interface GoodsFeedBackView : BaseView {
    fun onFeedbackResult(result: Boolean)
}
