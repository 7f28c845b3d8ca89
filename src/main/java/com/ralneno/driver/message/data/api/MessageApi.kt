package com.ralneno.driver.message.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.message.data.entity.MessageEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * 消息中心Api
 */
interface MessageApi {
    /**
     * 消息中心
     */
    @FormUrlEncoded
    @POST("message/getMessagemenu")
    fun getMessageMenu(@FieldMap params: Map<String, String>): Observable<BaseResp<List<MessageEntity>>>

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("message/getMessageListByUid")
    fun getSubMessage(@FieldMap params: Map<String, String>): Observable<BaseResp<List<MessageEntity>>>

    /**
     * 修改消息列表
     */
    @FormUrlEncoded
    @POST("message/batchDoMessage")
    fun changeMessage(@FieldMap params: Map<String, String>): Observable<BaseResp<Boolean>>

    /**
     * 消息已读接口（修改接口，type 为 2）
     */
    @FormUrlEncoded
    @POST("message/batchDoMessage")
    fun readMessage(@FieldMap params: Map<String, String>): Observable<BaseResp<Boolean>>
}
