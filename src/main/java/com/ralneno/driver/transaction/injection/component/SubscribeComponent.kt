/*
 * Injects AddSubLineActivity, SubscribeFragment and SubLineListActivity. Bindings come from
 * ActivityComponent and from four modules: SubscribeModule, AddressModule, CartTypeModule and
 * GoodsTypeModule. Anything an injected type needs must be bound in one of these modules or
 * exposed by ActivityComponent, or Dagger fails at compile time.
 */
package com.ralneno.driver.transaction.injection.component

import com.ralneno.driver.base.injection.PerComponentScope
import com.ralneno.driver.base.injection.component.ActivityComponent
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.CartTypeModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.transaction.injection.module.SubscribeModule
import com.ralneno.driver.transaction.ui.activity.subscribe.AddSubLineActivity
import com.ralneno.driver.transaction.ui.activity.subscribe.SubLineListActivity
import com.ralneno.driver.transaction.ui.fragment.SubscribeFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules =
arrayOf(SubscribeModule::class, AddressModule::class,
        CartTypeModule::class, GoodsTypeModule::class))
interface SubscribeComponent {

    fun inject(activity: AddSubLineActivity)

    fun inject(fragment: SubscribeFragment)

    fun inject(activity: SubLineListActivity)
}
