/*
 * Handles registration for an added account: register and addAccount each check the network, show
 * loading, and hand a UserService call to execute, whose BaseSubscriber passes the result to
 * onRegisterResult or onAddAccountResult.
 */
package com.ralneno.driver.user.presenter.function

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.presenter.function.view.AddRegisterView
import com.ralneno.driver.user.service.UserService

import javax.inject.Inject

/**
 * (添加帐号注册界面)
 */
class AddRegisterPresenter @Inject constructor() :
    BasePresenter<AddRegisterView>() {

    @Inject
    lateinit var userService: UserService

    // 注册
    fun register(mobile: String, password: String, company: String, code: String = "") {
        if (!checkNetWork()) return
        mView.showLoading()
        execute(
            userService.register(mobile, password, company, code),
            object : BaseSubscriber<UserInfo>(mView) {
                override fun onNext(result: UserInfo) {
                    mView.onRegisterResult(result)
                }
            }, lifecycleProvider
        )
    }

    // 添加帐号
    fun addAccount(mobile: String) {
        // Uses the same network guard and flow as AddAccountLoginPresenter.addAccount and reports
        // a Boolean.
        if (!checkNetWork()) return
        mView.showLoading()
        execute(userService.addAccount(mobile), object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(result: Boolean) {
                mView.onAddAccountResult(result)
            }
        }, lifecycleProvider)
    }

}
