package com.ralneno.driver.provider.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.provider.data.protocol.entity.ActivityStatusEntity
import com.ralneno.driver.provider.data.protocol.entity.LoginUserInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Observable

/**
 * Describe:获取用户信息接口
 */
interface UserInfoApi {

    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST("user/getUserInfoByUid")
    fun getUserInfo(@FieldMap params: Map<String, String>): Observable<BaseResp<LoginUserInfo>>


    /**
     * 获取活动列表
     */
    @GET("logistics/activity/getActivityList")
    fun checkActivity(): Observable<BaseResp<List<ActivityStatusEntity>>>
}
