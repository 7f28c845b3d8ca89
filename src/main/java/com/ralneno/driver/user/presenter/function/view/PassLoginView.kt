package com.ralneno.driver.user.presenter.function.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.UserInfo

/**
 * Callback for password login or account adding.
 */
interface PassLoginView: BaseView {
    fun onLoginOrAddResult(result: UserInfo)
}
