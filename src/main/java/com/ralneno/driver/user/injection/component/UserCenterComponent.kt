/*
 * Dagger component for the user-center screens. It takes the bindings that ActivityComponent
 * exposes and adds those from the eight listed modules. It then fills the @Inject fields of each
 * listed activity once that activity passes itself to the matching inject overload. Any class with
 * an @Inject constructor, such as the presenters in this document, can be built from the same
 * graph when an injected field asks for it. Their own @Inject service fields are resolved the same
 * way.
 */
package com.ralneno.driver.user.injection.component

import com.ralneno.driver.base.injection.PerComponentScope
import com.ralneno.driver.base.injection.component.ActivityComponent
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.injection.module.CartTypeModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.provider.injection.module.SendMessageModule
import com.ralneno.driver.provider.injection.module.ShareModule
import com.ralneno.driver.provider.injection.module.UploadModule
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.ui.activity.center.UserInfoSettingActivity
import com.ralneno.driver.user.ui.activity.center.banner.ActivityBannerActivity
import com.ralneno.driver.user.ui.activity.center.car.CarDetailActivity
import com.ralneno.driver.user.ui.activity.center.car.CarListActivity
import com.ralneno.driver.user.ui.activity.center.collection.GoodsCollectionActivity
import com.ralneno.driver.user.ui.activity.center.delegation.DelegateActivity
import com.ralneno.driver.user.ui.activity.center.driver.DriverDetailActivity
import com.ralneno.driver.user.ui.activity.center.driver.DriverListActivity
import com.ralneno.driver.user.ui.activity.center.editcar.EditCarActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.PublishCarListActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.PublishCartActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.select.InputDriverActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.select.SelectCartActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.select.SelectDriverActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.select.SelectSecondDriverActivity
import com.ralneno.driver.user.ui.activity.center.setting.AddAccountActivity
import com.ralneno.driver.user.ui.activity.center.setting.FeedBackActivity
import com.ralneno.driver.user.ui.activity.center.setting.UpdatePassActivity
import com.ralneno.driver.user.ui.activity.center.shared.SharedActivity
import com.ralneno.driver.user.ui.activity.center.sources.SourcesActivity
import com.ralneno.driver.user.ui.activity.center.sub.SubLinesActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = [(ActivityComponent::class)]
        , modules = [(UserCenterModule::class), (CartTypeModule::class), (UploadModule::class)
    , (AddressModule::class), (GoodsTypeModule::class), (ShareModule::class), (AuditModule::class), (SendMessageModule::class)])
/**
 * Each inject is a members-injection overload chosen by the declared parameter type. Passing a
 * subclass typed as a listed class injects only the fields of that class and its supertypes. An
 * activity not listed here gets nothing injected, so a new screen needs its own overload.
 */
interface UserCenterComponent {
    fun inject(activity: UserInfoSettingActivity)
    fun inject(activity: PublishCarListActivity)
    fun inject(activity: PublishCartActivity)
    fun inject(activity: EditCarActivity)
    fun inject(activity: CarListActivity)
    /**
     * This is the center.setting UpdatePassActivity. UserComponent injects a different
     * UpdatePassActivity from the function package, so the import decides which class this
     * overload serves.
     */
    fun inject(activity: UpdatePassActivity)
    fun inject(activity: ActivityBannerActivity)
    fun inject(activity: SubLinesActivity)
    fun inject(activity: DelegateActivity)
    fun inject(activity: SourcesActivity)
    fun inject(activity: DriverListActivity)
    fun inject(activity: SharedActivity)
    fun inject(activity: DriverDetailActivity)
    fun inject(activity: AddAccountActivity)
    fun inject(activity: GoodsCollectionActivity)
    fun inject(activity: FeedBackActivity)
    fun inject(activity: CarDetailActivity)
    /**
     * The four publishcar.select screens are injected here too, so they draw on the same module
     * set as the other center screens.
     */
    fun inject(activity: InputDriverActivity)
    fun inject(activity: SelectCartActivity)
    fun inject(activity: SelectDriverActivity)
    fun inject(activity: SelectSecondDriverActivity)
}
