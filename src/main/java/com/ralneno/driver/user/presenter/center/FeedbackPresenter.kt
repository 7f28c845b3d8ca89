/*
 * Sends a feedback form to the server and reports the Boolean reply to FeedbackView.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.presenter.center.view.FeedbackView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class FeedbackPresenter @Inject constructor() : BasePresenter<FeedbackView>() {

    @Inject
    lateinit var userService: UserCenterService

    /**
     * All four fields go to the service unchanged, with no blank checks here; when checkNetWork
     * fails nothing is sent and the view gets no call.
     */
    fun feedback(contacts: String, mobile: String, email: String, remark: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(userService.feedback(contacts, mobile, email, remark), object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView.onFeedbackResult(t)
            }
        }, lifecycleProvider)
    }

}
