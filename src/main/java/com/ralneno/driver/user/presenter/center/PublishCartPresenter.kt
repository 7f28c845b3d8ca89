/*
 * Backs the publish screen. It loads address entries through AddressService and submits a new line
 * through UserCenterService, with two addLine overloads for AddLineParams and AddLineNoAuthParams.
 * Every method returns silently when checkNetWork() is false. Otherwise it calls showLoading
 * before the request and forwards the onNext value to PublishCartView. The two overloads differ
 * only in the parameter type they pass on.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.provider.service.AddressService
import com.ralneno.driver.user.data.api.params.AddLineNoAuthParams
import com.ralneno.driver.user.data.api.params.AddLineParams
import com.ralneno.driver.user.data.entity.PublishResultEntity
import com.ralneno.driver.user.presenter.center.view.PublishCartView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class PublishCartPresenter @Inject constructor() : BasePresenter<PublishCartView>() {

    @Inject
    lateinit var addressService: AddressService
    @Inject
    lateinit var userService: UserCenterService

    fun getAddress() {
        if (!checkNetWork()) return
        mView.showLoading()
        addressService.getAddress()
            .execute(object : BaseSubscriber<List<AddressEntity>>(mView) {
                override fun onNext(t: List<AddressEntity>) {
                    mView.onAddressResult(t)
                }
            }, lifecycleProvider)
    }

    fun addLine(params: AddLineParams) {
        if (!checkNetWork()) return
        mView.showLoading()
        // This is an exact string match. An expectedFee of "0" is sent as "", while "0.0" or "00"
        // pass through unchanged. The caller's params object is changed in place, so it still
        // holds "" after the call.
        if (params.expectedFee == "0") {
            params.expectedFee = ""
        }
        userService.addLine(params).execute(object : BaseSubscriber<PublishResultEntity>(mView) {
            override fun onNext(t: PublishResultEntity) {
                mView.onAddLineResult(t)
            }

        }, lifecycleProvider)
    }

    fun addLine(params: AddLineNoAuthParams) {
        if (!checkNetWork()) return
        mView.showLoading()
        // Same rule as the other overload: only the exact string "0" is blanked, and it is changed
        // on the caller's object.
        if (params.expectedFee == "0") {
            params.expectedFee = ""
        }
        userService.addLine(params).execute(object : BaseSubscriber<PublishResultEntity>(mView) {
            override fun onNext(t: PublishResultEntity) {
                mView.onAddLineResult(t)
            }

        }, lifecycleProvider)
    }
}
