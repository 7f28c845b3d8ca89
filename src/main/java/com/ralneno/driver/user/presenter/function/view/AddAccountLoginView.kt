package com.ralneno.driver.user.presenter.function.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.UserInfo

/**
 * Callbacks for adding a second account by password login.
 */
interface AddAccountLoginView: BaseView {
    fun onAddAccountResult(result: Boolean)
    fun onLoginResult(result: UserInfo)
    fun onCodeResult(result: Boolean)
}
