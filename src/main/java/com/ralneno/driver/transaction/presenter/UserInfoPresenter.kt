/*
 * Fetches user info through the field-injected UserInfoService and passes the resulting
 * LoginUserInfo to the view's onUserInfoResult.
 */
package com.ralneno.driver.transaction.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.data.protocol.entity.LoginUserInfo
import com.ralneno.driver.provider.service.UserInfoService
import com.ralneno.driver.transaction.presenter.view.UserInfoView
import javax.inject.Inject

class UserInfoPresenter @Inject constructor() : BasePresenter<UserInfoView>() {

    @Inject
    lateinit var service: UserInfoService

    fun getUserInfo() {
        if (!checkNetWork()) {
            return
        }
        // No loading state is shown first, and when checkNetWork fails the request is skipped
        // before any service call.
        service.getUserInfo()
            .execute(object : BaseSubscriber<LoginUserInfo>(mView) {
                override fun onNext(t: LoginUserInfo) {
                    mView.onUserInfoResult(t)
                }
            }, lifecycleProvider)
    }

}
