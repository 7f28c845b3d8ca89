/*
 * Dagger component that injects GoodsFragment, TransactionFragment, SearchActivity and
 * GoodsDetailActivity. Its bindings come from ActivityComponent, which it depends on, and from
 * GoodsModule plus the address, goods-type, user-info and share modules. Each inject method fills
 * that type's @Inject members, so a screen must call it before using them.
 */
package com.ralneno.driver.transaction.injection.component

import com.ralneno.driver.base.injection.PerComponentScope
import com.ralneno.driver.base.injection.component.ActivityComponent
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.provider.injection.module.ShareModule
import com.ralneno.driver.provider.injection.module.UserInfoModule
import com.ralneno.driver.transaction.injection.module.GoodsModule
import com.ralneno.driver.transaction.ui.activity.goods.GoodsDetailActivity
import com.ralneno.driver.transaction.ui.activity.search.SearchActivity
import com.ralneno.driver.transaction.ui.fragment.GoodsFragment
import com.ralneno.driver.transaction.ui.fragment.TransactionFragment
import dagger.Component

@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class)
        , modules = arrayOf(GoodsModule::class, AddressModule::class, GoodsTypeModule::class, UserInfoModule::class, ShareModule::class))
interface GoodsComponent {

    fun inject(fragment: GoodsFragment)

    fun inject(fragment: TransactionFragment)

    fun inject(activity: SearchActivity)

    fun inject(activity: GoodsDetailActivity)
}
