/*
 * Extends BaseView with three result callbacks, each taking a different type. Unlike the other
 * views here, all three types come from the provider protocol entity package rather than user data
 * entities.
 */
package com.ralneno.driver.user.presenter.function.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.provider.data.protocol.entity.ActivityStatusEntity
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.LoginUserInfo

/**
 * Callbacks for profile, auth info and activity status.
 */
interface UserInfoView: BaseView {
    fun onUserInfoResult(result: LoginUserInfo)
    fun onGetAuthInfoResult(result: AuthEntity)
    fun onCheckActivityResult(result: List<ActivityStatusEntity>)
}
