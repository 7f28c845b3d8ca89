/*
 * Drives the add-account password-login screen. Each method checks the network, shows loading,
 * then passes a UserService or SendMessageService call to execute with a BaseSubscriber whose
 * onNext forwards the result to the matching view callback. login yields a UserInfo; addAccount
 * and getCode yield Booleans.
 */
package com.ralneno.driver.user.presenter.function

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.service.SendMessageService
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.presenter.function.view.AddAccountLoginView
import com.ralneno.driver.user.service.UserService

import javax.inject.Inject

/**
 * (添加帐号-密码登陆界面)
 */
class AddAccountLoginPresenter @Inject constructor() :
    BasePresenter<AddAccountLoginView>() {

    @Inject
    lateinit var sendMessageService: SendMessageService

    @Inject
    lateinit var userService: UserService

    // 登陆
    fun login(mobile: String, password: String) {
        // If checkNetWork fails, the method returns before showing loading, so no request starts
        // and no view callback fires.
        if (!checkNetWork()) return
        mView.showLoading()
        // Only onNext is overridden, so any other outcome is left to BaseSubscriber, which is
        // built with mView.
        execute(userService.login(mobile, password), object : BaseSubscriber<UserInfo>(mView) {
            override fun onNext(result: UserInfo) {
                mView.onLoginResult(result)
            }
        }, lifecycleProvider)
    }

    // 添加帐号
    fun addAccount(mobile: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        execute(userService.addAccount(mobile), object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(result: Boolean) {
                mView.onAddAccountResult(result)
            }
        }, lifecycleProvider)
    }

    // 获取验证码
    fun getCode(mobile: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        // The second argument selects the message kind: this presenter and AddVerifyLoginPresenter
        // send "why_mobile", while GetFindCodePresenter sends "why_password".
        execute(sendMessageService.sendMessage(mobile, "why_mobile"),
            object : BaseSubscriber<Boolean>(mView) {
                override fun onNext(result: Boolean) {
                    mView.onCodeResult(result)
                }
            }, lifecycleProvider)
    }

}
