/*
 * Injects CallRecordFragment and CallRecordActivity. Besides MModule it installs GoodsModule, so
 * goods bindings are also available to these screens, alongside whatever ActivityComponent
 * exposes.
 */
package com.ralneno.driver.transaction.injection.component

import com.ralneno.driver.base.injection.PerComponentScope
import com.ralneno.driver.base.injection.component.ActivityComponent
import com.ralneno.driver.transaction.injection.module.GoodsModule
import com.ralneno.driver.transaction.injection.module.MModule
import com.ralneno.driver.transaction.ui.activity.CallRecordActivity
import com.ralneno.driver.transaction.ui.fragment.CallRecordFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(GoodsModule::class, MModule::class))
interface MComponent {

    fun inject(fragment: CallRecordFragment)

    fun inject(activity: CallRecordActivity)
}
