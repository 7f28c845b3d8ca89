package com.ralneno.driver.provider.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.widget.address.AddressEntity
import retrofit2.http.POST
import rx.Observable

/**
 * Describe:省市区 API 请求
 */
interface AddressApi {

    /**
     * 获取省市区数据
     */
    @POST("area/selectSysAreaInfo")
    fun getAddress(): Observable<BaseResp<List<AddressEntity>>>

}
