/*
 * Service contract that submits goods feedback and reports the outcome as an Observable Boolean.
 */
package com.ralneno.driver.transaction.service.feedback

import com.ralneno.driver.transaction.data.params.GoodsFeedbackParams
import rx.Observable

interface FeedbackService {
    fun sendFeedback(goodsFeedbackParams: GoodsFeedbackParams): Observable<Boolean>
}
