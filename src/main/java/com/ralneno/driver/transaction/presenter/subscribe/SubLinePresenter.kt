/*
 * Drives the subscribe-line screen by loading the address list and cart types used to pick a line,
 * and by submitting new subscriptions, passing each result to SubLineView. Every method calls
 * checkNetWork first and returns with no callback when it fails. It then calls showLoading and
 * runs the service call through execute, bound to lifecycleProvider.
 */
package com.ralneno.driver.transaction.presenter.subscribe

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.provider.service.AddressService
import com.ralneno.driver.provider.service.CarTypeService
import com.ralneno.driver.transaction.data.params.AddSubParams
import com.ralneno.driver.transaction.presenter.subscribe.view.SubLineView
import com.ralneno.driver.transaction.service.subscribe.SubscribeService
import javax.inject.Inject

class SubLinePresenter @Inject constructor() : BasePresenter<SubLineView>() {
    @Inject
    lateinit var addressService: AddressService

    @Inject
    lateinit var cartTypeService: CarTypeService

    @Inject
    lateinit var subscribeService: SubscribeService

    /**
     * The address list reaches the view exactly as the service returns it, with no filtering.
     */
    fun getAddress() {
        if (!checkNetWork()) return
        mView.showLoading()
        addressService.getAddress().execute(object : BaseSubscriber<List<AddressEntity>>(mView) {
            override fun onNext(t: List<AddressEntity>) {
                mView.onAddressResult(t)
            }
        }, lifecycleProvider)
    }

    fun getCartType() {
        if (!checkNetWork()) return
        mView.showLoading()
        cartTypeService.getCartTypes().execute(object : BaseSubscriber<List<CartTypeEntity>>(mView) {
            override fun onNext(t: List<CartTypeEntity>) {
                mView.onCartTypeResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Subscribes by an existing id, whereas addSubscribeLine sends a full AddSubParams.
     */
    fun addSubscribe(id: String){
        if (!checkNetWork()) return
        mView.showLoading()
        subscribeService.addSubscribe(id).execute(object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView.addSubscribe(t)
            }
        }, lifecycleProvider)
    }

    fun addSubscribeLine(params: AddSubParams){
        if (!checkNetWork()) return
        mView.showLoading()
        // Reports through the same mView.addSubscribe callback as addSubscribe, so the view cannot
        // tell which of the two requests produced the Boolean.
        subscribeService.addSubscribeLine(params).execute(object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView.addSubscribe(t)
            }
        }, lifecycleProvider)
    }
}
