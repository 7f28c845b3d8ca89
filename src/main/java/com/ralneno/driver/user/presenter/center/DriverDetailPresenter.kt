/*
 * Uploads a driver image and creates, updates or changes driver details, returning each server
 * reply to DriverDetailView. Each method returns early with no view call when checkNetWork fails,
 * shows loading, and runs its service call through execute with a BaseSubscriber tied to the view.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.service.UploadService
import com.ralneno.driver.user.data.api.params.DriverInfoParams
import com.ralneno.driver.user.data.entity.DriverEntity
import com.ralneno.driver.user.presenter.center.view.DriverDetailView
import com.ralneno.driver.user.service.UserCenterService
import java.io.File
import javax.inject.Inject

class DriverDetailPresenter @Inject constructor() : BasePresenter<DriverDetailView>() {

    @Inject
    lateinit var uploadService: UploadService

    @Inject
    lateinit var userService: UserCenterService

    /**
     * The file goes to the service as it is, with no check here on its size or whether it exists;
     * the String reply is passed to onImageUploadResult.
     */
    fun uploadImage(file: File) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(uploadService.uploadImage(file), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                mView.onImageUploadResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * This differs from changeData only in the service call and callback: the entity from
     * addOrUpdateDriver goes to onAddDriverResult, while the one from changeDriver goes to
     * onChangeResult.
     */
    fun addOrUpdate(params: DriverInfoParams) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(userService.addOrUpdateDriver(params), object : BaseSubscriber<DriverEntity>(mView) {
            override fun onNext(t: DriverEntity) {
                mView.onAddDriverResult(t)
            }
        }, lifecycleProvider)
    }

    fun changeData(params: DriverInfoParams) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        mView.showLoading()
        execute(userService.changeDriver(params), object : BaseSubscriber<DriverEntity>(mView) {
            override fun onNext(t: DriverEntity) {
                mView.onChangeResult(t)
            }
        }, lifecycleProvider)
    }
}
