/*
 * Loads the two option lists for the car-editing screen: car types from CarTypeService and goods
 * types from GoodsTypeService. Each method works alone: it checks the network, shows loading and
 * forwards the whole list to its own EditCarView callback through execute. They can be called in
 * any order once mView is attached and both services are injected.
 */
package com.ralneno.driver.provider.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.presenter.view.EditCarView
import com.ralneno.driver.provider.service.CarTypeService
import com.ralneno.driver.provider.service.GoodsTypeService
import javax.inject.Inject

class EditCarPresenter @Inject constructor() : BasePresenter<EditCarView>() {
    @Inject
    lateinit var cartTypeService : CarTypeService

    @Inject
    lateinit var goodsTypeService : GoodsTypeService

    fun getCartType(){
        // With no network the call ends here, before loading is shown or a request is made.
        if (!checkNetWork())return
        mView.showLoading()
        execute(
            cartTypeService.getCartTypes(),
            object : BaseSubscriber<List<CartTypeEntity>>(mView){
                override fun onNext(t: List<CartTypeEntity>) {
                    mView.onCartTypeResult(t)
                }
            },
            lifecycleProvider
        )
    }

    fun getGoodsType(){
        if (!checkNetWork())return
        mView.showLoading()
        execute(
            goodsTypeService.getGoodsType(),
            object : BaseSubscriber<List<GoodsTypeEntity>>(mView){
                override fun onNext(t: List<GoodsTypeEntity>) {
                    mView.onGoodsTypeResult(t)
                }
            },
            lifecycleProvider
        )
    }
}
