/*
 * Loads an address list and submits line edits for the edit-car screen, passing each result to an
 * EditCarView. Every request follows the same order: check the network, call showLoading on the
 * view, run the service call through execute tied to lifecycleProvider, then forward the value
 * from onNext to a view callback.
 */
package com.ralneno.driver.user.ui.activity.center.editcar

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.provider.service.AddressService
import com.ralneno.driver.user.data.api.params.EditLineNoAuthParams
import com.ralneno.driver.user.data.api.params.EditLineParams
import com.ralneno.driver.user.data.entity.PublishResultEntity
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class EditCarPresenter @Inject constructor() : BasePresenter<EditCarView>() {

    @Inject lateinit var addressService: AddressService

    @Inject lateinit var userService: UserCenterService

    fun getAddress() {
        // When checkNetWork returns false, the method returns before showLoading, so no loading
        // state is shown and no request is made.
        if (!checkNetWork())
            return
        mView.showLoading()
        addressService.getAddress().execute(object : BaseSubscriber<List<AddressEntity>>(mView) {
            override fun onNext(t: List<AddressEntity>) {
                mView.onAddressResult(t)
            }
        }, lifecycleProvider)
    }

    fun addLine(params: EditLineParams) {
        if (!checkNetWork())
            return
        mView.showLoading()
        // Which overload runs depends on the argument's declared type at compile time.
        userService.editLine(params).execute(object : BaseSubscriber<PublishResultEntity>(mView) {
            override fun onNext(t: PublishResultEntity) {
                mView.onAddLineResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Both overloads report through onAddLineResult, so the view cannot tell which one ran.
     */
    fun addLine(params: EditLineNoAuthParams) {
        if (!checkNetWork())
            return
        mView.showLoading()
        userService.editLine(params).execute(object : BaseSubscriber<PublishResultEntity>(mView) {
            override fun onNext(t: PublishResultEntity) {
                mView.onAddLineResult(t)
            }
        }, lifecycleProvider)
    }
}
