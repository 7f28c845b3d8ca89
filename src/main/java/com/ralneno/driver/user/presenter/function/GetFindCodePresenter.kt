/*
 * Requests a password-recovery code: getFindCode checks the network, shows loading, sends the
 * message through SendMessageService, and passes the Boolean outcome to onCodeResult.
 */
package com.ralneno.driver.user.presenter.function

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.service.SendMessageService
import com.ralneno.driver.user.presenter.function.view.GetFindCodeView
import com.ralneno.driver.user.service.UserService

import javax.inject.Inject

/**
 * (获取找回密码验证码界面)
 */
class GetFindCodePresenter @Inject constructor() : BasePresenter<GetFindCodeView>() {

    @Inject
    lateinit var sendMessageService: SendMessageService

    @Inject
    lateinit var userService: UserService

    // 获取找回密码验证码
    fun getFindCode(mobile: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        // The "why_password" kind is what separates this request from the "why_mobile" code
        // requests in the add-account presenters.
        execute(sendMessageService.sendMessage(mobile, "why_password"),
            object : BaseSubscriber<Boolean>(mView) {
                override fun onNext(result: Boolean) {
                    mView.onCodeResult(result)
                }
            }, lifecycleProvider)
    }

}
