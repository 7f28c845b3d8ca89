/*
 * Loads the driver list and deletes drivers, passing each server reply to DriverView. Both methods
 * return with no view call when checkNetWork fails, and neither shows a loading indicator before
 * its request.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.data.entity.DriverEntity
import com.ralneno.driver.user.presenter.center.view.DriverView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class DriverPresenter @Inject constructor() : BasePresenter<DriverView>() {

    @Inject
    lateinit var userService: UserCenterService

    /**
     * The empty default makes the type filter optional, and any string given is sent to the
     * service unchanged.
     */
    fun getDriverList(type: String = "") {
        if (!checkNetWork()) {
            return
        }
        execute(userService.getDriverList(type), object : BaseSubscriber<List<DriverEntity>>(mView) {
            override fun onNext(t: List<DriverEntity>) {
                mView.onDriverListResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * The ids value is one String sent as is, and this presenter does no splitting or joining of
     * it.
     */
    fun deleteDrivers(ids: String) {
        if (!checkNetWork()) {
            return
        }
        execute(userService.deleteDriverByIds(ids), object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView.onDeleteResult(t)
            }
        }, lifecycleProvider)
    }
}
