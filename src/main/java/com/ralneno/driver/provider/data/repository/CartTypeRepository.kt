/*
 * Fetches the vehicle type list by creating a CartTypeApi from RetrofitFactory.getInstance() and
 * handing back its getCartType Observable without subscribing, so the caller decides when the
 * request runs.
 */
package com.ralneno.driver.provider.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.provider.data.api.CartTypeApi
import javax.inject.Inject
import rx.Observable

class CartTypeRepository @Inject constructor() {

    fun getProvince(): Observable<BaseResp<List<CartTypeEntity>>> {
        return RetrofitFactory.getInstance().create(CartTypeApi::class.java).getCartType()
    }
}
