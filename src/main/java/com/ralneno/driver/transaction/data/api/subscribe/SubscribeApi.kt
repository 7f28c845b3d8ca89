/*
 * Declares the form-encoded POST calls for subscription lines: reading all subscriptions, adding a
 * subscription, fetching recommended lines, obtaining a phone number string, adding a subscribed
 * line and reading a line's details. Each call takes a caller-built string map that is sent as
 * form fields. Each call returns an RxJava Observable wrapping the shared BaseResp envelope.
 */
package com.ralneno.driver.transaction.data.api.subscribe

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.transaction.data.entity.SubscribeEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * Retrofit builds the implementation at runtime, and this interface adds no fields of its own, so
 * every key comes from the caller's map. addSubscribe and addSubLineItem both return a Boolean
 * result but post to different paths.
 */
interface SubscribeApi {


    /**
     * 读取订阅列表 所有
     */
    @FormUrlEncoded
    @POST("logistics/market/getSubscribeListAllByUid")
    fun subLineList(@FieldMap options: Map<String, String>): Observable<BaseResp<List<SubscribeEntity>>>

    /**
     * 添加 订阅
     */
    @FormUrlEncoded
    @POST("logistics/market/addSubscribeLineById")
    fun addSubscribe(@FieldMap params: Map<String, String>): Observable<BaseResp<Boolean>>

    /**
     * 读取 推荐路线
     */
    @FormUrlEncoded
    @POST("logistics/market/getLineLogisticsNewList")
    fun getRecommendList(@FieldMap options: Map<String, String>): Observable<BaseResp<List<SubscribeEntity>>>

    /**
     * 获取 云信电话
     */
    @FormUrlEncoded
    @POST("logistics/news/bandYunXinMobile")
    fun getEncryptPhone(@FieldMap options: Map<String, String>): Observable<BaseResp<String>>

    /**
     * 添加 订阅路线
     */
    @FormUrlEncoded
    @POST("userSubLine/addUserSubLine")
    fun addSubLineItem(@FieldMap params: Map<String, String>): Observable<BaseResp<Boolean>>

    /**
     *
     * 详情相关
     */
    @FormUrlEncoded
    @POST("logistics/market/readSubscribeItem")
    fun readLineDetail(@FieldMap options: Map<String, String>): Observable<BaseResp<Boolean>>

}
