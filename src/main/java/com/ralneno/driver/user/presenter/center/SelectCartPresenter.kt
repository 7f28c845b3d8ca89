/*
 * Fetches car entries for a given type through UserCenterService and hands the list to
 * SelectCartView in onCartListResult. No request is made when checkNetWork() is false, and no
 * loading indicator is shown.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.user.presenter.center.view.SelectCartView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class SelectCartPresenter @Inject constructor() : BasePresenter<SelectCartView>() {

    @Inject
    lateinit var userService: UserCenterService

    /**
     * type is forwarded to getCartList as given, with no checks here.
     */
    fun getCartList(type: String) {
        if (!checkNetWork()) return
        userService.getCartList(type)
            .execute(object : BaseSubscriber<List<CarEntity>>(mView) {
                override fun onNext(t: List<CarEntity>) {
                    mView.onCartListResult(t)
                }
            }, lifecycleProvider)
    }
}
