/*
 * Adds a driver that was entered by hand and fetches auto-input results for a name, returning each
 * reply to InputDriverView. Both methods return with no view call when checkNetWork fails, and
 * neither shows a loading indicator.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.user.data.api.params.AddDriverParams
import com.ralneno.driver.user.data.entity.AutoInputEntity
import com.ralneno.driver.user.presenter.center.view.InputDriverView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class InputDriverPresenter @Inject constructor() : BasePresenter<InputDriverView>() {

    @Inject
    lateinit var userService: UserCenterService

    fun addInputDriver(params: AddDriverParams) {
        if (!checkNetWork()) {
            return
        }
        execute(userService.addInputDriver(params), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                mView.onAddDriverResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * This method keeps no handle to earlier requests, so the reply for each name passed in
     * reaches onAutoInputResult in whatever order the replies arrive.
     */
    fun autoInput(name: String) {
        if (!checkNetWork()) {
            return
        }
        execute(userService.autoInput(name), object : BaseSubscriber<List<AutoInputEntity>>(mView) {
            override fun onNext(t: List<AutoInputEntity>) {
                mView.onAutoInputResult(t)
            }
        }, lifecycleProvider)
    }
}
