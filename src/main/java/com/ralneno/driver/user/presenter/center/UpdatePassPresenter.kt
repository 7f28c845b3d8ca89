/*
 * Handles a password change. getFindCode asks SendMessageService to send a code to a mobile
 * number, and updatePass submits a code and the new password through UserCenterService. The
 * presenter keeps no state between the two calls and does not check that getFindCode ran first.
 * Both methods stop when checkNetWork() is false and otherwise call showLoading before
 * subscribing.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.service.SendMessageService
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.presenter.center.view.UpdatePassView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class UpdatePassPresenter @Inject constructor() : BasePresenter<UpdatePassView>() {

    @Inject
    lateinit var sendMessageService: SendMessageService

    @Inject
    lateinit var userService: UserCenterService

    fun updatePass(code: String,rePass: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        // updatePass returns a UserInfo, which is passed whole to onUpdatePassResult.
        userService.updatePass(code,rePass)
            .execute(object : BaseSubscriber<UserInfo>(mView) {
                override fun onNext(t: UserInfo) {
                    mView.onUpdatePassResult(t)
                }
            }, lifecycleProvider)
    }

    fun getFindCode(mobile: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        // The second argument is a fixed string passed as written. The Boolean result reaches
        // onCodeResult.
        sendMessageService.sendMessage(mobile,"why_modify_pwd")
            .execute(object : BaseSubscriber<Boolean>(mView) {
                override fun onNext(t: Boolean) {
                    mView.onCodeResult(t)
                }
            }, lifecycleProvider)
    }
}
