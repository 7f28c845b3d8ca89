/*
 * Submits registration data through UserService.setPwd and hands the returned UserInfo to
 * RegisterView.onRegisterResult. Loading is shown first, and the request is skipped when
 * checkNetWork() returns false.
 */
package com.ralneno.driver.user.presenter.function

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.presenter.function.view.RegisterView
import com.ralneno.driver.user.service.UserService

import javax.inject.Inject

class RegisterPresenter @Inject constructor() : BasePresenter<RegisterView>(){
    @Inject
    lateinit var userService: UserService

    /**
     * code and phoneCode default to empty strings, so callers that have neither can still call
     * this. The empty values are forwarded to setPwd as they are.
     */
    fun setPwd(
        mobile: String, password: String,company: String, code: String = "",
        phoneCode: String = ""
    ) {
        if (checkNetWork()) {
            mView.showLoading()
            execute(userService.setPwd(mobile,password,company,code,phoneCode),object: BaseSubscriber<UserInfo>(mView){
                override fun onNext(t: UserInfo) {
                    mView.onRegisterResult(t)
                }
            },lifecycleProvider)

        }
    }
}
