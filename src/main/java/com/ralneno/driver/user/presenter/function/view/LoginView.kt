package com.ralneno.driver.user.presenter.function.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.UserInfo

/**
 * Callbacks for password login and code requests.
 */
interface LoginView: BaseView {
    fun onLoginResult(result: UserInfo)
    fun onCodeResult(result: Boolean)
}
