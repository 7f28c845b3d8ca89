package com.ralneno.driver.user.presenter.function.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.UserInfo

/**
 * Callbacks for code login, which also registers new users.
 */
interface VerifyLoginView: BaseView {
    fun onLoginOrAddResult(result: UserInfo)
    fun onCodeResult(result: Boolean)
}
