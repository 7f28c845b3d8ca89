/*
 * Declares the Retrofit service for sign-in, registration, verification codes, password recovery,
 * adding associated accounts and account removal. Each call returns an RxJava 1 Observable of
 * BaseResp that sends its request on subscribe.
 */
package com.ralneno.driver.user.data.api.function

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.user.data.entity.UserInfo

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface UserApi {
    /**
     * verifyLoginOrRegister and setPwd post to the same path, so the server can tell them apart
     * only by the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("user/registerOrLogin")
    fun verifyLoginOrRegister(@FieldMap params: Map<String, String?>): Observable<BaseResp<UserInfo>>

    /**
     * Posts to user/setPassword and returns a UserInfo payload.
     */
    @FormUrlEncoded
    @POST("user/setPassword")
    fun register(@FieldMap params: Map<String, String?>): Observable<BaseResp<UserInfo>>

    /**
     * getMobileCode and getCode hit the same endpoint: this one forwards a whole map, while
     * getCode sends only a mobile field.
     */
    @FormUrlEncoded
    @POST("user/sendShortMessageCode")
    fun getMobileCode(@FieldMap params: Map<String, String?>): Observable<BaseResp<Boolean>>

    @FormUrlEncoded
    @POST("user/loginAPP")
    fun login(@FieldMap params: Map<String, String?>): Observable<BaseResp<UserInfo>>

    @FormUrlEncoded
    @POST("user/registerOrLogin")
    fun setPwd(@FieldMap params: Map<String, String?>): Observable<BaseResp<UserInfo>>

    @FormUrlEncoded
    @POST("user/findpassword")
    fun findPassword(@FieldMap params: Map<String, String?>): Observable<BaseResp<UserInfo>>

    /**
     * Sends the number as one form field named mobile instead of a map.
     */
    @FormUrlEncoded
    @POST("user/sendFindPasswordCode")
    fun getFindCode(@Field("mobile") mobile: String): Observable<BaseResp<Boolean>>

    //othersVehicles
    @FormUrlEncoded
    @POST("user/addAssociateAccount")
    fun addAccount(@FieldMap params: Map<String, String?>): Observable<BaseResp<Boolean>>

    /**
     * 根据手机获取验证码
     */
    @FormUrlEncoded
    @POST("user/sendShortMessageCode")
    fun getCode(@Field("mobile") mobile: String): Observable<BaseResp<Boolean>>

    /**
     * Posts the caller's map to user/delAccount, and the payload is a Boolean.
     */
    @FormUrlEncoded
    @POST("user/delAccount")
    fun logout(@FieldMap params: Map<String, String?>): Observable<BaseResp<Boolean>>
}
