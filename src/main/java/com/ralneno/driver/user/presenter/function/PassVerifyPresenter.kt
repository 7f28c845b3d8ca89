/*
 * Requests a verification code for the password-recovery view through UserService.getCode and
 * passes the Boolean result to onCodeResult. Loading is shown before the request, and nothing is
 * sent when checkNetWork() returns false. Only the mobile number is passed, with no purpose value.
 */
package com.ralneno.driver.user.presenter.function

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.presenter.function.view.VerifyFindPassView
import com.ralneno.driver.user.service.UserService

import javax.inject.Inject

class PassVerifyPresenter @Inject constructor() : BasePresenter<VerifyFindPassView>(){
    @Inject
    lateinit var userService: UserService

    fun getCode(mobile: String){
        if (checkNetWork()) {
            mView.showLoading()
            execute(userService.getCode(mobile),object :BaseSubscriber<Boolean>(mView){
                override fun onNext(t: Boolean) {
                    mView.onCodeResult(t)
                }
            },lifecycleProvider)
        }

    }
}
