/*
 * Backs a car-info form with three requests: the car-type list, the goods-type list, and
 * submission of the entered CarInfoParams. Every method returns at once when checkNetWork() is
 * false. Otherwise it shows loading, runs the service observable through execute() with
 * lifecycleProvider, and hands the onNext value to the matching CarInfoView callback. The three
 * services are lateinit fields and must be injected before any call.
 */
package com.ralneno.driver.provider.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.data.protocol.params.CarInfoParams
import com.ralneno.driver.provider.presenter.view.CarInfoView
import com.ralneno.driver.provider.service.CarService
import com.ralneno.driver.provider.service.CarTypeService
import com.ralneno.driver.provider.service.GoodsTypeService
import javax.inject.Inject

class CarInfoPresenter @Inject constructor() : BasePresenter<CarInfoView>() {

    @Inject
    lateinit var carService: CarService

    @Inject
    lateinit var cartTypeService: CarTypeService

    @Inject
    lateinit var goodsTypeService: GoodsTypeService

    fun getCartType() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(cartTypeService.getCartTypes(), object : BaseSubscriber<List<CartTypeEntity>>(mView) {
            override fun onNext(t: List<CartTypeEntity>) {
                mView.onCartTypeResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Goods types come from GoodsTypeService as a list and go to onGoodsTypeResult; the loading
     * indicator is shown before the request starts.
     */
    fun getGoodsType() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(goodsTypeService.getGoodsType(), object : BaseSubscriber<List<GoodsTypeEntity>>(mView) {
            override fun onNext(t: List<GoodsTypeEntity>) {
                mView.onGoodsTypeResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * This is the same addCartInfo call as in CarDetailPresenter; params are passed through
     * without any checks here.
     */
    fun submitCarInfo(params: CarInfoParams) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        execute(carService.addCartInfo(params), object : BaseSubscriber<CarEntity>(mView) {
            override fun onNext(t: CarEntity) {
                mView.onSubmitResult(t)
            }
        }, lifecycleProvider)
    }

}
