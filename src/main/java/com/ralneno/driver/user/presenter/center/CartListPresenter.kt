/*
 * Presenter for a vehicle list. Through UserCenterService it fetches vehicles of a given type and
 * deletes vehicles by id, reporting each result to CartListView.
 */
package com.ralneno.driver.user.presenter.center

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.user.presenter.center.view.CartListView
import com.ralneno.driver.user.service.UserCenterService

import javax.inject.Inject

class CartListPresenter @Inject constructor() : BasePresenter<CartListView>() {

    @Inject
    lateinit var userService: UserCenterService

    /**
     * 获取某人的车辆列表
     */
    fun getCartList( type :String="") {
        if (!checkNetWork()) {
            return
        }
        // type is forwarded unchanged, including its default. Unlike deletion, the list loads
        // without a loading indicator.
        userService.getCartList(type)
                .execute(object : BaseSubscriber<List<CarEntity>>(mView) {
                    override fun onNext(t: List<CarEntity>) {
                        mView.onCartListResult(t)
                    }
                }, lifecycleProvider)
    }

    fun deleteByIds(id: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // id is sent as a single String, and the Boolean result goes to the view without being
        // checked here.
        userService.deleteCartByIds(id)
                .execute(object : BaseSubscriber<Boolean>(mView) {
                    override fun onNext(t: Boolean) {
                        mView.onDeleteResult(t)
                    }
                }, lifecycleProvider)
    }

}
