/*
 * Sends goods feedback to the server. The caller's GoodsFeedbackParams are wrapped in a
 * GoodsFeedbackReq, and convertParams turns that into the argument for FeedbackApi.sendFeedback.
 * The Observable of a Boolean-bearing BaseResp is returned without being subscribed here.
 */
package com.ralneno.driver.transaction.data.repository.feedback

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.transaction.data.api.feedback.FeedbackApi
import com.ralneno.driver.transaction.data.params.GoodsFeedbackParams
import com.ralneno.driver.transaction.data.protocol.feedback.GoodsFeedbackReq
import javax.inject.Inject
import rx.Observable

class FeedbackRepository @Inject constructor() {

    fun sendFeedback(goodsFeedbackParams: GoodsFeedbackParams): Observable<BaseResp<Boolean>> {
        return RetrofitFactory.getInstance()
                .create(FeedbackApi::class.java)
                .sendFeedback(GoodsFeedbackReq(goodsFeedbackParams).convertParams())
    }
}
