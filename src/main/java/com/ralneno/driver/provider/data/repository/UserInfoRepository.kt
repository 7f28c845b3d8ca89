/*
 * Loads data for the current user through UserInfoApi, creating the API from the shared Retrofit
 * instance on each call. getUserInfo sends the uid, token and type map built by UserInfoReq.
 */
package com.ralneno.driver.provider.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.provider.data.api.UserInfoApi
import com.ralneno.driver.provider.data.protocol.entity.ActivityStatusEntity
import com.ralneno.driver.provider.data.protocol.entity.LoginUserInfo
import com.ralneno.driver.provider.data.protocol.req.UserInfoReq

import javax.inject.Inject

import rx.Observable

class UserInfoRepository @Inject constructor() {
    fun getUserInfo(): Observable<BaseResp<LoginUserInfo>> {
        return RetrofitFactory.instance.create(UserInfoApi::class.java).getUserInfo(UserInfoReq().convertParams())
    }

    /**
     * Unlike getUserInfo, this call passes no params map, so nothing from BaseConstant is added
     * here.
     */
    fun checkActivity(): Observable<BaseResp<List<ActivityStatusEntity>>> {
        return RetrofitFactory.instance.create(UserInfoApi::class.java).checkActivity()
    }
}
