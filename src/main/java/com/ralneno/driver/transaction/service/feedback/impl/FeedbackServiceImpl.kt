/*
 * Implements feedback submission by handing the parameters to an injected repository and turning
 * its stream into Observable<Boolean> with the convertBoolean extension.
 */
package com.ralneno.driver.transaction.service.feedback.impl

import com.ralneno.driver.base.ext.convertBoolean
import com.ralneno.driver.transaction.data.params.GoodsFeedbackParams
import com.ralneno.driver.transaction.data.repository.feedback.FeedbackRepository
import com.ralneno.driver.transaction.service.feedback.FeedbackService
import javax.inject.Inject
import rx.Observable

class FeedbackServiceImpl @Inject constructor() : FeedbackService {

    /**
     * Set by field injection after construction; calling sendFeedback before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var feedbackRepository: FeedbackRepository

    override fun sendFeedback(goodsFeedbackParams: GoodsFeedbackParams): Observable<Boolean> {
        return feedbackRepository.sendFeedback(goodsFeedbackParams).convertBoolean()
    }

}
