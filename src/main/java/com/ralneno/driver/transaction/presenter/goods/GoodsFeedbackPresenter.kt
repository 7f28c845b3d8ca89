/*
 * Sends a goods feedback form to FeedbackService and reports the Boolean result to
 * GoodsFeedBackView. sendFeedback checks the network first. It then runs the request through
 * execute, bound to lifecycleProvider, with a BaseSubscriber on mView delivering the result.
 */
package com.ralneno.driver.transaction.presenter.goods

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.transaction.data.params.GoodsFeedbackParams
import com.ralneno.driver.transaction.presenter.goods.view.GoodsFeedBackView
import com.ralneno.driver.transaction.service.feedback.FeedbackService
import javax.inject.Inject

class GoodsFeedbackPresenter @Inject constructor() : BasePresenter<GoodsFeedBackView>() {

    @Inject
    lateinit var feedBackService: FeedbackService

    fun sendFeedback(goodsFeedbackParams: GoodsFeedbackParams) {
        // Without a network the call returns silently, and no loading indicator is shown by this
        // method.
        if (!checkNetWork()) {
            return
        }
        execute(feedBackService.sendFeedback(goodsFeedbackParams),
                object : BaseSubscriber<Boolean>(mView) {
                    override fun onNext(t: Boolean) {
                        mView.onFeedbackResult(t)
                    }
                }, lifecycleProvider)
    }
}
