/*
 * Single callback through which the user info view receives the logged-in user's information.
 */
package com.ralneno.driver.transaction.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.provider.data.protocol.entity.LoginUserInfo

/**
 * 用户信息 view
 */
interface UserInfoView : BaseView{

    fun onUserInfoResult(result: LoginUserInfo)
}
