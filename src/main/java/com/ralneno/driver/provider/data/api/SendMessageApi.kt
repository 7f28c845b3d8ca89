package com.ralneno.driver.provider.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * Describe:短信验证码接口
 */
interface SendMessageApi {

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("user/sendShortMessageCode")
    fun sendMessage(@FieldMap params: Map<String, String>): Observable<BaseResp<Boolean>>
}
