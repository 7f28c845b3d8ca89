/*
 * Dagger component for the login, registration, password and account-adding screens, plus
 * UserFragment. It reuses ActivityComponent's exposed bindings and adds UserModule's UserService
 * binding and three provider modules. It fills the @Inject fields of whichever listed view passes
 * itself to the matching inject overload.
 */
package com.ralneno.driver.user.injection.component

import com.ralneno.driver.base.injection.PerComponentScope
import com.ralneno.driver.base.injection.component.ActivityComponent
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.injection.module.SendMessageModule
import com.ralneno.driver.provider.injection.module.UserInfoModule
import com.ralneno.driver.user.injection.module.UserModule
import com.ralneno.driver.user.ui.activity.function.ForgetPassActivity
import com.ralneno.driver.user.ui.activity.function.RegisterActivity
import com.ralneno.driver.user.ui.activity.function.UpdatePassActivity
import com.ralneno.driver.user.ui.activity.function.UserLoginActivity
import com.ralneno.driver.user.ui.activity.function.VerifyCodeActivity
import com.ralneno.driver.user.ui.activity.function.VerifyCodeLoginActivity
import com.ralneno.driver.user.ui.activity.function.add.AddAccountRegisterActivity
import com.ralneno.driver.user.ui.activity.function.add.AddAccountVerifyCodeLoginActivity
import com.ralneno.driver.user.ui.activity.function.add.LoginAddAccountActivity
import com.ralneno.driver.user.ui.activity.function.logout.LogoutActivity
import com.ralneno.driver.user.ui.fragment.UserFragment

import dagger.Component

@PerComponentScope
@Component(dependencies = [(ActivityComponent::class)], modules = [(UserModule::class), (UserInfoModule::class)
    , (AuditModule::class), (SendMessageModule::class)])
interface UserComponent {
    fun inject(activity: UserLoginActivity)
    /**
     * The only fragment here. It needs its own overload because members injection is resolved from
     * the declared parameter type.
     */
    fun inject(fragment: UserFragment)
    fun inject(activity: VerifyCodeLoginActivity)
    fun inject(activity: RegisterActivity)
    fun inject(activity: VerifyCodeActivity)
    fun inject(activity: ForgetPassActivity)
    fun inject(activity: LogoutActivity)
    /**
     * The function-package UpdatePassActivity, a different class from the one UserCenterComponent
     * injects.
     */
    fun inject(activity: UpdatePassActivity)
    fun inject(activity: AddAccountRegisterActivity)
    fun inject(activity: AddAccountVerifyCodeLoginActivity)
    fun inject(activity: LoginAddAccountActivity)
}
