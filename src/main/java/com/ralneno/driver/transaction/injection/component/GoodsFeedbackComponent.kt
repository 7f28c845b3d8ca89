/*
 * Injects GoodsFeedbackActivity using what ActivityComponent exposes plus GoodsFeedbackModule,
 * which supplies its FeedbackService. Bindings scoped with PerComponentScope last as long as one
 * component instance.
 */
package com.ralneno.driver.transaction.injection.component

import com.ralneno.driver.base.injection.PerComponentScope
import com.ralneno.driver.base.injection.component.ActivityComponent
import com.ralneno.driver.transaction.injection.GoodsFeedbackModule
import com.ralneno.driver.transaction.ui.activity.goods.GoodsFeedbackActivity
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(GoodsFeedbackModule::class))
interface GoodsFeedbackComponent {

    fun inject(fragment: GoodsFeedbackActivity)

}
