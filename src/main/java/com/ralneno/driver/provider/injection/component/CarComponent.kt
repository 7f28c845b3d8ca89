/*
 * Dagger component for the car activities, with four modules binding car, audit and type service
 * interfaces to their Impl classes. Other dependencies come from the ActivityComponent that must
 * be supplied when it is built.
 */
package com.ralneno.driver.provider.injection.component

import com.ralneno.driver.base.injection.PerComponentScope
import com.ralneno.driver.base.injection.component.ActivityComponent
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.injection.module.CarModule
import com.ralneno.driver.provider.injection.module.CartTypeModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.provider.ui.activity.car.CarAuditActivity
import com.ralneno.driver.provider.ui.activity.car.CarInfoActivity
import com.ralneno.driver.provider.ui.activity.car.SelectCarActivity
import com.ralneno.driver.provider.ui.activity.car.SelectManyActivity

import dagger.Component

/**
 * Three modules are shared with AuditComponent, but each component builds its own graph, so scoped
 * instances are not shared between them.
 */
@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [AuditModule::class
    , CartTypeModule::class, GoodsTypeModule::class,CarModule::class])
interface CarComponent {

    fun inject(activity: CarAuditActivity)

    fun inject(activity: CarInfoActivity)

    fun inject(activity: SelectCarActivity)

    fun inject(activity: SelectManyActivity)
}
