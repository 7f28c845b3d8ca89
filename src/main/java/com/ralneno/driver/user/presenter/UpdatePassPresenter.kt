/*
 * Presenter that asks UserService to reset a password from a mobile number, a verification code
 * and a new password, then reports the returned UserInfo to its UpdatePassView.
 */
package com.ralneno.driver.user.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.presenter.function.view.UpdatePassView
import com.ralneno.driver.user.service.UserService

import javax.inject.Inject

class UpdatePassPresenter @Inject constructor() : BasePresenter<UpdatePassView>() {

    @Inject
    lateinit var userService: UserService

    /**
     * 忘记密码找回
     */
    fun findPassword(mobile: String, code: String, password: String) {
        // With no network the method returns before showLoading, so the view gets neither a
        // loading indicator nor a result callback.
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userService.findPassword(mobile, code, password)
                .execute(object : BaseSubscriber<UserInfo>(mView) {
                    override fun onNext(t: UserInfo) {
                        mView.onFindPasswordResult(t)
                    }
                }, lifecycleProvider)
    }

}
