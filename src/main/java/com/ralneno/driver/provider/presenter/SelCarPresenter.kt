/*
 * Fetches the list for the car selection screen from CarService and hands it whole to
 * SelCarView.onCartListResult. It checks the network first but shows no loading indicator. The
 * result arrives only through the subscriber's onNext.
 */
package com.ralneno.driver.provider.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.presenter.view.SelCarView
import com.ralneno.driver.provider.service.CarService
import com.ralneno.driver.provider.service.CarTypeService
import com.ralneno.driver.provider.service.GoodsTypeService
import javax.inject.Inject

class SelCarPresenter @Inject constructor()
    : BasePresenter<SelCarView>() {

    @Inject
    lateinit var carService : CarService

    @Inject
    lateinit var cartTypeService : CarTypeService

    @Inject
    lateinit var goodsTypeService : GoodsTypeService

    /**
     * Called with no argument, type is the empty string, which is passed as is to getCartList.
     */
    fun getCarList(type : String = "") {
        if (!checkNetWork()) return
        execute(
            carService.getCartList(type),
            object : BaseSubscriber<List<CarEntity>>(mView){
                override fun onNext(t: List<CarEntity>) {
                    mView.onCartListResult(t)
                }
            },
            lifecycleProvider
        )
    }
}
