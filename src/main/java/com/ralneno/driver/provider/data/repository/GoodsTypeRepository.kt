/*
 * Fetches the GoodsTypeEntity list through GoodsTypeApi with no request parameters. A new API
 * instance is created from the shared Retrofit instance on each call.
 */
package com.ralneno.driver.provider.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.data.api.GoodsTypeApi

import javax.inject.Inject

import rx.Observable

class GoodsTypeRepository @Inject constructor() {
    fun getGoodsType(): Observable<BaseResp<List<GoodsTypeEntity>>> {
        return RetrofitFactory.instance.create(GoodsTypeApi::class.java).getGoodsType()
    }
}
