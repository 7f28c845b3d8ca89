/*
 * Binds the FeedbackService interface to FeedbackServiceImpl. Any component that installs this
 * module hands out the implementation whenever FeedbackService is requested.
 */
package com.ralneno.driver.transaction.injection

import com.ralneno.driver.transaction.service.feedback.FeedbackService
import com.ralneno.driver.transaction.service.feedback.impl.FeedbackServiceImpl
import dagger.Module
import dagger.Provides

@Module
class GoodsFeedbackModule {

    @Provides
    fun providesGoodsFeedbackService(feedbackService: FeedbackServiceImpl): FeedbackService {
        return feedbackService
    }
}
