package com.ralneno.driver.provider.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * Describe:分享接口
 */
interface ShareApi {

    /**
     * 获取分享积分
     */
    @FormUrlEncoded
    @POST("memberIntegral/integral")
    fun share(@FieldMap params: Map<String, String>): Observable<BaseResp<Boolean>>

}
