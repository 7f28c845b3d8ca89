package com.ralneno.driver.provider.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.data.protocol.entity.PublishCarEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import rx.Observable

/**
 * Describe:车辆接口
 */
interface CarApi {
    /**
     * 添加车辆
     */
    @FormUrlEncoded
    @POST("userCar/userCarAddOrUpdate")
    fun addCart(@FieldMap params: Map<String, String>): Observable<BaseResp<CarEntity>>

    /**
     * 修改车辆
     */
    @FormUrlEncoded
    @POST("userCar/insertCarChange")
    fun updateCart(@FieldMap params: Map<String, String>): Observable<BaseResp<CarEntity>>

    /**
     * 获取车辆列表
     */
    @GET("userCar/getUserCarList")
    fun getCartList(@QueryMap params: Map<String, String>): Observable<BaseResp<List<CarEntity>>>

    /**
     * 删除车辆
     */
    @FormUrlEncoded
    @POST("userCar/deleteByIds")
    fun deleteByIds(@FieldMap params: Map<String, String>): Observable<BaseResp<Boolean>>

    /**
     * 获取已发布的车辆列表
     */
    @FormUrlEncoded
    @POST("logisticsLine/getLogisticsLineList")
    fun getPublishCartList(@FieldMap params: Map<String, String>): Observable<BaseResp<List<PublishCarEntity>>>

}
