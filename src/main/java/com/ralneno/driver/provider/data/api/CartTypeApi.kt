/*
 * Retrofit endpoint that fetches the vehicle type list with a bodyless POST, wrapped in BaseResp
 * inside an Observable.
 */
package com.ralneno.driver.provider.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import retrofit2.http.POST
import rx.Observable

/**
 * Describe:车辆类型 API
 */
interface CartTypeApi {
    @POST("logistics/dic/getAllVehicleType")
    fun getCartType(): Observable<BaseResp<List<CartTypeEntity>>>

}
