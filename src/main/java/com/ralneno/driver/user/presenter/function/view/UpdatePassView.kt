package com.ralneno.driver.user.presenter.function.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.user.data.entity.UserInfo

/**
 * Callback for the password recovery result.
 */
interface UpdatePassView: BaseView {
    fun onFindPasswordResult(result: UserInfo)
}
