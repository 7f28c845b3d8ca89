/*
 * Fetches the driver list through UserCenterService and passes it to DriverView via
 * onDriverListResult. When checkNetWork() is false, nothing is requested and the view gets no
 * callback. This presenter never calls showLoading.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.data.entity.DriverEntity
import com.ralneno.driver.user.presenter.center.view.DriverView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class SelDriverPresenter @Inject constructor() : BasePresenter<DriverView>() {

    @Inject
    lateinit var userService: UserCenterService

    fun getDriverList() {
        if (!checkNetWork()) return
        userService.getDriverList()
            .execute(object : BaseSubscriber<List<DriverEntity>>(mView) {
                override fun onNext(t: List<DriverEntity>) {
                    mView.onDriverListResult(t)
                }
            },lifecycleProvider)
    }
}
