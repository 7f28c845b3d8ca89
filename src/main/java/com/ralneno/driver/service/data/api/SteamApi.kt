/*
 * Adds and deletes service point records through service/addServiceDotInfo and
 * service/deleteServiceDotInfo; both calls take an untyped field map and return a String BaseResp
 * inside an Observable.
 */
package com.ralneno.driver.service.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface SteamApi {
    /**
     * 添加服务服务点信息
     * addServiceDotInfo
     * */
    @POST("service/addServiceDotInfo")
    @FormUrlEncoded
    fun addSteamInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>

    /**
     * 删除服务服务点信息
     * deleteServiceDotInfo
     * */
    @POST("service/deleteServiceDotInfo")
    @FormUrlEncoded
    fun deleteInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>
}
