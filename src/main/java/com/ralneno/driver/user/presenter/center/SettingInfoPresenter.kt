/*
 * Updates the user's profile and uploads an image file through UserCenterService, reporting each
 * outcome to SettingInfoView. Both methods return early without a request when checkNetWork() is
 * false, and otherwise call showLoading before subscribing. The two calls share no state here, so
 * the order between an upload and a profile update is left to the caller.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.data.api.params.UserInfoParams
import com.ralneno.driver.user.presenter.center.view.SettingInfoView
import com.ralneno.driver.user.service.UserCenterService
import java.io.File
import javax.inject.Inject

class SettingInfoPresenter @Inject constructor(): BasePresenter<SettingInfoView>() {

    @Inject
    lateinit var userService: UserCenterService

    fun updateUserInfo(params: UserInfoParams) {
        if (!checkNetWork()) return
        mView.showLoading()
        userService.updateUserInfo(params)
            .execute(object : BaseSubscriber<Boolean>(mView) {
                override fun onNext(t: Boolean) {
                    mView.onUpdateResult(t)
                }
            }, lifecycleProvider)
    }

    fun uploadImage(file: File) {
        if (!checkNetWork()) return
        mView.showLoading()
        // The String from uploadImage reaches the view in onImageUploadResult. This presenter
        // neither stores it nor puts it into any UserInfoParams.
        userService.uploadImage(file)
            .execute(object : BaseSubscriber<String>(mView) {
                override fun onNext(t: String) {
                    mView.onImageUploadResult(t)
                }
            }, lifecycleProvider)
    }
}
