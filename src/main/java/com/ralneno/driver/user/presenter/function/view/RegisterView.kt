/*
 * Extends BaseView with one callback that hands the view the UserInfo a registration call
 * produced.
 */
package com.ralneno.driver.user.presenter.function.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.UserInfo

/**
 * Callback for registration.
 */
interface RegisterView: BaseView {
    fun onRegisterResult(result: UserInfo)
}
