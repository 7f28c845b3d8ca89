/*
 * Fetches the CartTypeEntity list through CartTypeApi with no request parameters, creating the API
 * from the shared Retrofit instance on each call.
 */
package com.ralneno.driver.provider.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.provider.data.api.CartTypeApi

import javax.inject.Inject

import rx.Observable

class CarTypeRepository @Inject constructor() {
    fun getProvince(): Observable<BaseResp<List<CartTypeEntity>>> {
        return RetrofitFactory.instance.create(CartTypeApi::class.java).getCartType()
    }
}
