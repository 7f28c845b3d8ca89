/*
 * Loads the data a goods screen needs (addresses, goods types, the goods list and sort options)
 * and sends a delegate request, handing each result to a matching GoodsView callback. Every method
 * takes the same path: it checks the network and returns with no view call when that fails,
 * usually shows loading, and then passes the service observable, a BaseSubscriber bound to the
 * view and lifecycleProvider to execute. The methods share no state beyond mView and the injected
 * services, so they can be called in any order.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.data.protocol.GoodsSortEntity
import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.service.AddressService
import com.ralneno.driver.provider.service.GoodsTypeService
import com.ralneno.driver.user.data.api.params.GoodsParams
import com.ralneno.driver.user.data.entity.GoodsEntity
import com.ralneno.driver.user.presenter.center.view.GoodsView
import com.ralneno.driver.user.service.UserCenterService
import javax.inject.Inject

class DelegatePresenter @Inject constructor() : BasePresenter<GoodsView>() {

    /**
     * These lateinit fields are filled by injection after construction, so calling any method
     * before injection throws UninitializedPropertyAccessException when the field is read.
     */
    @Inject
    lateinit var addressService: AddressService

    @Inject
    lateinit var goodsService: UserCenterService

    @Inject
    lateinit var goodstypeService: GoodsTypeService

    fun getAddress() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(addressService.getAddress(), object : BaseSubscriber<List<AddressEntity>>(mView) {
            override fun onNext(t: List<AddressEntity>) {
                mView.onAddressResult(t)
            }
        }, lifecycleProvider
        )
    }

    fun getGoodsType() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(goodstypeService.getGoodsType(), object : BaseSubscriber<List<GoodsTypeEntity>>(mView) {
            override fun onNext(t: List<GoodsTypeEntity>) {
                mView.onGoodsTypeResult(t)
            }
        }, lifecycleProvider
        )
    }

    /**
     * Unlike the other requests in this class, this one shows no loading indicator first, and the
     * params object goes to the service unchanged.
     */
    fun getGoodsList(goodsParams: GoodsParams) {
        if (!checkNetWork()) {
            return
        }
        execute(goodsService.getGoodsList(goodsParams), object : BaseSubscriber<List<GoodsEntity>>(mView) {
            override fun onNext(t: List<GoodsEntity>) {
                mView.onGoodsList(t)
            }
        }, lifecycleProvider)
    }

    fun getGoodsSort() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(goodsService.getGoodsSort(), object : BaseSubscriber<List<GoodsSortEntity>>(mView) {
            override fun onNext(t: List<GoodsSortEntity>) {
                mView.onGoodsSortResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Both arguments are sent as given, and the Boolean the service emits reaches
     * onDelegateEventResult without any check here.
     */
    fun getDelegateEvent(id: String, entrustType: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(goodsService.delegateEvent(id, entrustType), object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean) {
                mView.onDelegateEventResult(t)
            }
        }, lifecycleProvider)
    }
}
