/*
 * Runs SMS-code login. getCode asks SendMessageService for a code, then loginOrRegister sends the
 * mobile number and code to UserService.verifyLoginOrRegister, which returns a single UserInfo for
 * either outcome. Both show loading first and are skipped when checkNetWork() returns false.
 * Unlike LoginPresenter, every error here takes BaseSubscriber's default path.
 */
package com.ralneno.driver.user.presenter.function

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.service.SendMessageService
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.presenter.function.view.VerifyLoginView
import com.ralneno.driver.user.service.UserService

import javax.inject.Inject

class VerifyLoginPresenter @Inject constructor() : BasePresenter<VerifyLoginView>(){
    @Inject
    lateinit var sendMessageService: SendMessageService

    @Inject
    lateinit var userService: UserService

    /**
     * The UserInfo reaches the view through onLoginOrAddResult, and this method makes no
     * distinction between login and registration.
     */
    fun loginOrRegister(mobile: String, code: String) {
        if (checkNetWork()) {
            mView.showLoading()
            execute(userService.verifyLoginOrRegister(mobile,code),object :BaseSubscriber<UserInfo>(mView){
                override fun onNext(t: UserInfo) {
                    mView.onLoginOrAddResult(t)
                }

            },lifecycleProvider)
        }
    }


    /**
     * Uses the same "why_mobile" purpose value as LoginPresenter.getCode.
     */
    fun getCode(mobile: String) {
        if (checkNetWork()) {
            mView.showLoading()
            execute(sendMessageService.sendMessage(mobile,"why_mobile"),object :BaseSubscriber<Boolean>(mView){
                override fun onNext(t: Boolean) {
                    mView.onCodeResult(t)
                }
            },lifecycleProvider)
        }
    }
}
