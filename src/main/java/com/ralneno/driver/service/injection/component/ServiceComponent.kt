/*
 * Declares the Dagger component that fills the @Inject fields of the listed activities and
 * fragments. Dagger generates an implementation whose builder needs an ActivityComponent instance.
 * Its bindings come from ServiceModule, AddressModule and whatever ActivityComponent exposes. A
 * screen must call its matching inject method before reading any injected lateinit field, or that
 * read throws UninitializedPropertyAccessException. Presenters such as FeedBackReportPresenter are
 * built through their @Inject constructors when an injected field asks for them, and Dagger then
 * fills their own @Inject fields, such as the ServiceCenterService.
 */
package com.ralneno.driver.service.injection.component

import com.ralneno.driver.base.injection.PerComponentScope
import com.ralneno.driver.base.injection.component.ActivityComponent
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.ui.activity.DealCarDetailActivity
import com.ralneno.driver.service.ui.activity.FeedBackReportActivity
import com.ralneno.driver.service.ui.activity.IndustryNewsActivity
import com.ralneno.driver.service.ui.activity.MineCollectActivity
import com.ralneno.driver.service.ui.activity.MineContactActivity
import com.ralneno.driver.service.ui.activity.MinePublishActivity
import com.ralneno.driver.service.ui.activity.MineSettingActivity
import com.ralneno.driver.service.ui.activity.NewsActivity
import com.ralneno.driver.service.ui.activity.PersonCenterActivity
import com.ralneno.driver.service.ui.activity.PreImageActivity
import com.ralneno.driver.service.ui.activity.PublishBuyCarActivity
import com.ralneno.driver.service.ui.activity.PublishInviteActivity
import com.ralneno.driver.service.ui.activity.PublishJobActivity
import com.ralneno.driver.service.ui.activity.PublishSellCarActivity
import com.ralneno.driver.service.ui.activity.PublishServiceActivity
import com.ralneno.driver.service.ui.activity.QAndAActivity
import com.ralneno.driver.service.ui.activity.QuestionDetailActivity
import com.ralneno.driver.service.ui.activity.QuestionSearchActivity
import com.ralneno.driver.service.ui.activity.QuizActivity
import com.ralneno.driver.service.ui.activity.RecruitmentActivity
import com.ralneno.driver.service.ui.activity.RecruitmentDetailActivity
import com.ralneno.driver.service.ui.activity.SteamWashTankActivity
import com.ralneno.driver.service.ui.activity.SteamWashTankSearchActivity
import com.ralneno.driver.service.ui.activity.VehicleSalesActivity
import com.ralneno.driver.service.ui.fragment.MineCollectionFragment
import com.ralneno.driver.service.ui.fragment.MineContactFragment
import com.ralneno.driver.service.ui.fragment.MinePublishFragment
import com.ralneno.driver.service.ui.fragment.NewsListFragment
import com.ralneno.driver.service.ui.fragment.PersonCenterFragment
import com.ralneno.driver.service.ui.fragment.RecruitmentFragment
import com.ralneno.driver.service.ui.fragment.ServiceFragment
import com.ralneno.driver.service.ui.fragment.VehicleSalesFragment

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [ServiceModule::class, AddressModule::class])
interface ServiceComponent {

    /**
     * These are members-injection methods, and Dagger matches on the declared parameter type. A
     * subclass passed here only gets the fields of the listed class, so a new screen needs its own
     * overload added here.
     */
    fun inject(activity: PersonCenterActivity)
    fun inject(fragment: ServiceFragment)
    fun inject(activity: IndustryNewsActivity)
    fun inject(activity: PublishSellCarActivity)
    fun inject(activity: PublishBuyCarActivity)
    fun inject(activity: PublishServiceActivity)
    fun inject(fragment: NewsListFragment)
    fun inject(activity: NewsActivity)
    fun inject(fragment: VehicleSalesFragment)
    fun inject(activity: FeedBackReportActivity)
    fun inject(activity: PreImageActivity)
    fun inject(activity: DealCarDetailActivity)
    fun inject(fragment: MinePublishFragment)
    fun inject(activity: MineSettingActivity)
    fun inject(fragment: MineCollectionFragment)
    fun inject(activity: RecruitmentActivity)
    fun inject(fragment: RecruitmentFragment)
    fun inject(activity: PublishInviteActivity)
    fun inject(activity: PublishJobActivity)
    fun inject(activity: RecruitmentDetailActivity)
    fun inject(activity: VehicleSalesActivity)
    fun inject(fragment: MineContactFragment)
    fun inject(activity: MineContactActivity)
    fun inject(activity: MinePublishActivity)
    fun inject(activity: MineCollectActivity)
    fun inject(fragment: PersonCenterFragment)
    fun inject(activity: SteamWashTankActivity)
    fun inject(activity: SteamWashTankSearchActivity)
    fun inject(activity: QAndAActivity)
    fun inject(activity: QuestionSearchActivity)
    fun inject(activity: QuestionDetailActivity)
    fun inject(activity: QuizActivity)

}
