/*
 * Loads the invite info and calls shareWx on the share service, passing each reply to InviteView.
 * Both methods return with no view call when checkNetWork fails and show no loading indicator, and
 * each of the two injected services is used by exactly one method.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.service.ShareService
import com.ralneno.driver.user.data.entity.InviteEntity
import com.ralneno.driver.user.presenter.center.view.InviteView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class InvitePresenter @Inject constructor() : BasePresenter<InviteView>() {

    @Inject
    lateinit var shareService: ShareService

    @Inject
    lateinit var userService: UserCenterService

    fun getInviteInfo() {
        if (!checkNetWork()) {
            return
        }
        execute(userService.getSharedInfo(), object : BaseSubscriber<InviteEntity>(mView) {
            override fun onNext(t: InviteEntity) {
                mView.onInviteInfoResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * The Boolean from shareService.shareWx reaches onShareUploadServerResult as it is, and this
     * presenter does not inspect it.
     */
    fun shareWx() {
        if (!checkNetWork()) {
            return
        }
        execute(shareService.shareWx(), object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView.onShareUploadServerResult(t)
            }
        }, lifecycleProvider)
    }
}
