/*
 * Declares the Retrofit calls that add, list and delete buy-car and sell-car records. Each call is
 * a form-encoded POST whose fields come from a map the caller builds, so field names and value
 * types are not checked here and must match what the server expects. Each method returns an RxJava
 * Observable of BaseResp, and with Retrofit's RxJava adapter the request is sent only when that
 * Observable is subscribed. Add and delete calls carry a String payload; the two queries carry a
 * list of BuyCarEntity or SellCarEntity.
 */
package com.ralneno.driver.service.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.SellCarEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface CarApi {
    /**
     * 添加服务-服务车买车信息表
     * addServiceBcInfo
     * */
    @POST("service/addServiceBcInfo")
    @FormUrlEncoded
    fun addBuyCarInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>

    /**
     * 添加服务-服务车卖车信息表
     * addServiceScInfo
     * */
    @POST("service/addServiceScInfo")
    @FormUrlEncoded
    fun addSellCarInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>

    /**
     * 查询服务-服务车买车信息
     * getServiceBcInfo
     * */
    @POST("service/getServiceBcInfo")
    @FormUrlEncoded
    fun getServiceBuyCarInfoList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<BuyCarEntity>>>

    /**
     * 查询服务-服务车卖车信息
     * getServiceScInfo
     * */
    @POST("service/getServiceScInfo")
    @FormUrlEncoded
    fun getServiceSellCarInfoList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<SellCarEntity>>>

    /**
     * 删除信息-买车信息
     * deleteServiceBcInfo
     * */
    @POST("service/deleteServiceBcInfo")
    @FormUrlEncoded
    fun deleteBuyCarInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>

    /**
     * 删除信息-卖车信息
     * deleteServiceScInfo
     * */
    @POST("service/deleteServiceScInfo")
    @FormUrlEncoded
    fun deleteSellCarInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>
}
