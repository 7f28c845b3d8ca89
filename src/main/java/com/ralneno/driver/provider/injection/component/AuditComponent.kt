/*
 * Dagger component that builds the dependency graph for the audit activities. Its five modules
 * bind service interfaces to their Impl classes, and any other dependency must come from the
 * ActivityComponent it depends on, which has to be supplied when the component is built. An
 * activity builds this component and calls the inject overload for itself before using injected
 * fields.
 */
package com.ralneno.driver.provider.injection.component

import com.ralneno.driver.base.injection.PerComponentScope
import com.ralneno.driver.base.injection.component.ActivityComponent
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.injection.module.CartTypeModule
import com.ralneno.driver.provider.injection.module.DownloadFileModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.provider.ui.activity.AuditCompanyBaseActivity
import com.ralneno.driver.provider.ui.activity.AuditCompanyScopeActivity
import com.ralneno.driver.provider.ui.activity.AuditPersonalBaseActivity
import com.ralneno.driver.provider.ui.activity.audit.CompanyAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverAuditInfoActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverCarAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverCardPicAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.EditCarInfoActivity
import com.ralneno.driver.provider.ui.activity.audit.SearchCompanyActivity

import dagger.Component

/**
 * Bindings scoped with PerComponentScope are cached per instance of this component, so two built
 * instances never share them.
 */
@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [AuditModule::class
    , AddressModule::class, CartTypeModule::class
    , GoodsTypeModule::class, DownloadFileModule::class])
interface AuditComponent {

    /**
     * Dagger picks the overload by the argument's static type and fills only members that type
     * declares or inherits, so a subclass passed as its base gets only the base's fields.
     */
    fun inject(activity: DriverAuditInfoActivity)

    fun inject(activity: DriverAuditActivity)

    fun inject(activity: DriverCarAuditActivity)

    fun inject(activity: DriverCardPicAuditActivity)

    fun inject(activity: CompanyAuditActivity)

    fun inject(activity: EditCarInfoActivity)

    fun inject(activity: SearchCompanyActivity)

    fun inject(activity: AuditCompanyBaseActivity)

    fun inject(activity: AuditCompanyScopeActivity)

    fun inject(activity: AuditPersonalBaseActivity)
}
