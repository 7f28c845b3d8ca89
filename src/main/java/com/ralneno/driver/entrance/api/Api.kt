/*
 * Declares the Retrofit endpoint that posts form-encoded parameters to service/getBanner and
 * returns the wrapped banner list as an RxJava Observable.
 */
package com.ralneno.driver.entrance.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.service.data.BannerEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface Api {

    /**
     * 获取轮播图
     */
    @FormUrlEncoded
    @POST("service/getBanner")
    fun getBanner(@FieldMap params: Map<String, String>): Observable<BaseResp<MutableList<BannerEntity>>>
}
