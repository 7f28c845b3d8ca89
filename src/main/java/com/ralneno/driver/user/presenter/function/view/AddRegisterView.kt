package com.ralneno.driver.user.presenter.function.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.UserInfo

/**
 * Callbacks for adding an account through registration.
 */
interface AddRegisterView: BaseView {
    fun onAddAccountResult(result: Boolean)
    fun onRegisterResult(result: UserInfo)
}
