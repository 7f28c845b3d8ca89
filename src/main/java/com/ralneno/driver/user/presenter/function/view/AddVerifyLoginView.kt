package com.ralneno.driver.user.presenter.function.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.UserInfo

/**
 * Callbacks for adding an account by verification code login.
 */
interface AddVerifyLoginView: BaseView {
    fun onAddAccountResult(result: Boolean)
    fun onLoginOrAddResult(result: UserInfo)
    fun onCodeResult(result: Boolean)
}
