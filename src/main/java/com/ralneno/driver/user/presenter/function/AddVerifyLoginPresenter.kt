/*
 * Adds an account by SMS code: getCode requests a code, loginOrRegister submits the mobile number
 * and code to UserService.verifyLoginOrRegister, and addAccount reports a Boolean. Each method
 * returns early when checkNetWork fails, otherwise shows loading and delivers its onNext result to
 * the view through execute with lifecycleProvider.
 */
package com.ralneno.driver.user.presenter.function

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.service.SendMessageService
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.presenter.function.view.AddVerifyLoginView
import com.ralneno.driver.user.service.UserService

import javax.inject.Inject

/**
 * (添加帐号-验证码登陆界面)
 */
class AddVerifyLoginPresenter @Inject constructor() :
    BasePresenter<AddVerifyLoginView>() {

    @Inject
    lateinit var sendMessageService: SendMessageService

    @Inject
    lateinit var userService: UserService

    // 登陆或注册
    fun loginOrRegister(mobile: String, code: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        // A single service call covers both login and registration, and any UserInfo it emits goes
        // to onLoginOrAddResult.
        execute(userService.verifyLoginOrRegister(mobile, code),
            object : BaseSubscriber<UserInfo>(mView) {
                override fun onNext(result: UserInfo) {
                    mView.onLoginOrAddResult(result)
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
        // Uses the same "why_mobile" message kind as AddAccountLoginPresenter.getCode, so both
        // screens request the same kind of code.
        execute(sendMessageService.sendMessage(mobile, "why_mobile"),
            object : BaseSubscriber<Boolean>(mView) {
                override fun onNext(result: Boolean) {
                    mView.onCodeResult(result)
                }
            }, lifecycleProvider)
    }

}
