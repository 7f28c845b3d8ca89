/*
 * Declares the Retrofit service for the user centre: profile and password updates, file upload,
 * feedback, invites, carrier vehicles, routes, point records, drivers, associated accounts, goods
 * listings, subscribed lines, saved goods and contact logs. Retrofit generates the implementation.
 * Each method builds one request against the relative path in its annotation, resolved against the
 * client's base URL. It returns an RxJava 1 Observable that emits the server's BaseResp wrapper
 * around the typed payload. Form-encoded POST methods send their map entries as form fields, and
 * GET methods send them as query parameters.
 */
package com.ralneno.driver.user.data.api.center

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.data.protocol.GoodsSortEntity
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.user.data.entity.AutoInputEntity
import com.ralneno.driver.user.data.entity.CartEntity
import com.ralneno.driver.user.data.entity.DriverEntity
import com.ralneno.driver.user.data.entity.InviteEntity
import com.ralneno.driver.user.data.entity.OtherAccountEntity
import com.ralneno.driver.user.data.entity.PublishCartEntity
import com.ralneno.driver.user.data.entity.PublishResultEntity
import com.ralneno.driver.user.data.entity.SourceEntity
import com.ralneno.driver.user.data.entity.SourceListEntity
import com.ralneno.driver.user.data.entity.SourceTypeEntity
import com.ralneno.driver.user.data.entity.SubscribeEntity
import com.ralneno.driver.user.data.entity.UserInfo

import okhttp3.MultipartBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

import rx.Observable

/**
 * Every map value must be non-null at call time, even where the type allows String?, because
 * Retrofit throws when a field or query map holds a null value while building the request. No
 * request goes out until the returned Observable is subscribed.
 */
interface UserCenterApi {
    /**
     * The payload is only a Boolean, not the updated UserInfo.
     */
    @FormUrlEncoded
    @POST("user/submitUserInfoById")
    fun updateUserInfo(@FieldMap params: Map<String, String?>): Observable<BaseResp<Boolean>>

    /**
     * Unlike updateUserInfo, a password change returns a UserInfo payload.
     */
    @FormUrlEncoded
    @POST("user/updatePwd")
    fun updatePass(@FieldMap params: Map<String, String?>): Observable<BaseResp<UserInfo>>

    /**
     * Sends a single multipart part; the response body carries a String.
     */
    @Multipart
    @POST("file/upload")
    fun uploadImage(@Part part: MultipartBody.Part): Observable<BaseResp<String>>

    /**
     * Map values are non-nullable String here, so passing null is rejected at compile time rather
     * than when the request is built.
     */
    @FormUrlEncoded
    @POST("user/problemFeedback")
    fun feedback(@FieldMap params: Map<String, String>): Observable<BaseResp<Boolean>>

    /**
     * Fetches invite data with a form POST rather than a GET, and the payload is an InviteEntity.
     */
    @FormUrlEncoded
    @POST("user/getInviteCode")
    fun getSharedInfo(@FieldMap params: Map<String, String>): Observable<BaseResp<InviteEntity>>

    //车辆管理---------------------------------------------
    /**
     * 获取承运车列表
     */
    @GET("userCar/getUserCarList")
    fun getCartList(@QueryMap params: Map<String, String?>): Observable<BaseResp<List<CarEntity>>>

    /**
     * 添加或修改承运车
     */
    @FormUrlEncoded
    @POST("userCar/userCarAddOrUpdate")
    fun addCart(@FieldMap params: Map<String, String?>): Observable<BaseResp<CartEntity>>

    /**
     * 承运车信息变更
     */
    @FormUrlEncoded
    @POST("userCar/insertCarChange")
    fun updateCart(@FieldMap params: Map<String, String?>): Observable<BaseResp<CartEntity>>

    /**
     * 删除承运车
     */
    @FormUrlEncoded
    @POST("userCar/deleteByIds")
    fun deleteByIds(@FieldMap params: Map<String, String?>): Observable<BaseResp<Boolean>>

    //线路管理---------------------------------------------
    /**
     * 获取路线列表
     */
    @FormUrlEncoded
    @POST("logisticsLine/getLogisticsLineList")
    fun getPublishCartList(@FieldMap params: Map<String, String?>): Observable<BaseResp<List<PublishCartEntity>>>

    /**
     * 添加路线
     */
    @FormUrlEncoded
    @POST("logisticsLine/insert")
    fun addLine(@FieldMap params: Map<String, String?>): Observable<BaseResp<PublishResultEntity>>

    /**
     * 删除路线
     */
    @FormUrlEncoded
    @POST("logisticsLine/deleteLogisticsLines")
    fun deleteLines(@FieldMap params: Map<String, String?>): Observable<BaseResp<Boolean>>

    //------------------------资源
    /**
     * 获取资源列表
     */
    @FormUrlEncoded
    @POST("memberIntegral/integralRecord")
    fun getSourceList(@FieldMap params: Map<String, String?>): Observable<BaseResp<List<SourceListEntity>>>

    /**
     * 获取资源类型
     */
    @POST("memberIntegral/taskType")
    fun getSourceType(): Observable<BaseResp<List<SourceTypeEntity>>>


    /**
     * Takes a read-only Map, so callers may pass an immutable map.
     */
    @FormUrlEncoded
    @POST("memberIntegral/getByUid")
    fun getUserSource(@FieldMap params: Map<String, String>): Observable<BaseResp<SourceEntity>>

    //驾驶员
    @GET("userDriver/getUserDriverList")
    fun getDriverList(@QueryMap params: Map<String, String?>): Observable<BaseResp<List<DriverEntity>>>

    /**
     * 删除驾驶员
     */
    @FormUrlEncoded
    @POST("userDriver/deleteByIds")
    fun deleteDriverByIds(@FieldMap params: Map<String, String?>): Observable<BaseResp<Boolean>>

    /**
     * Adding and updating a driver share this one path and both return a DriverEntity. Change
     * requests instead go to the separate insertDriverChange path below.
     */
    @FormUrlEncoded
    @POST("userDriver/userDriverAddOrUpdate")
    fun addOrUpdateDriver(@FieldMap params: Map<String, String?>): Observable<BaseResp<DriverEntity>>

    /**
     * 驾驶员信息变更
     */
    @FormUrlEncoded
    @POST("userDriver/insertDriverChange")
    fun changeDriver(@FieldMap params: Map<String, String?>): Observable<BaseResp<DriverEntity>>

    //othersVehicles
    @FormUrlEncoded
    @POST("user/getAssociateAccount")
    fun selectAccounts(@FieldMap params: Map<String, String?>): Observable<BaseResp<List<OtherAccountEntity>>>

    /**
     * The payload type is a list of Booleans, not the single Boolean the other delete calls
     * return, so callers must read it as a list.
     */
    @FormUrlEncoded
    @POST("user/deleteAssociateAccount")
    fun deleteAccount(@FieldMap params: Map<String, String?>): Observable<BaseResp<List<Boolean>>>

    /**
     * Logs in as an associated account, and the payload is the same UserInfo type the login calls
     * in UserApi return.
     */
    @FormUrlEncoded
    @POST("user/associateAccountLogin")
    fun otherAccountLogin(@FieldMap params: Map<String, String?>): Observable<BaseResp<UserInfo>>


    //货源
    /**
     * 获取货源列表
     */
    @FormUrlEncoded
    @POST("logistics/news/getLogisticsInfoList")
    fun getGoodsList(@FieldMap option: Map<String, String>): Observable<BaseResp<List<com.ralneno.driver.user.data.entity.GoodsEntity>>>

    /**
     * 获取货源分类
     */
    @FormUrlEncoded
    @POST("sysDict/getSysDictByType")
    fun getGoodsSort(@FieldMap option: Map<String, String>): Observable<BaseResp<List<GoodsSortEntity>>>

    /**
     * 获取订阅线路列表
     */
    @GET("userSubLine/selectSubLineList")
    fun subLines(@QueryMap options: Map<String, String>): Observable<BaseResp<List<SubscribeEntity>>>

    /**
     * 删除订阅线路
     */
    @FormUrlEncoded
    @POST("userSubLine/deleteSubLines")
    fun deleteSubLinesByIds(@FieldMap options: Map<String, String?>): Observable<BaseResp<Boolean>>

    //超级车go
    @FormUrlEncoded
    @POST("userDriver/getUserDriverLikeName")
    fun inputAuto(@FieldMap params: Map<String, String?>): Observable<BaseResp<List<AutoInputEntity>>>

    /**
     * Returns a String payload instead of a Boolean, unlike the other add calls.
     */
    @FormUrlEncoded
    @POST("userDriver/addSuperCarGo")
    fun addInputDriver(@FieldMap params: Map<String, String?>): Observable<BaseResp<String>>

    /**
     * Removes a saved goods entry; the payload is a String.
     */
    @FormUrlEncoded
    @POST("logistics/news/delLogisticsNewsColInfo")
    fun deleteCollection(@FieldMap params: Map<String, String?>): Observable<BaseResp<String>>

    /**
     * Uses the GoodsEntity from the base package, while getGoodsList uses the GoodsEntity from
     * this module's entity package, so results from the two calls are different types.
     */
    @FormUrlEncoded
    @POST("logistics/news/getLogisticsNewsColInfo")
    fun getCollectionList(@FieldMap params: Map<String, String>): Observable<BaseResp<List<GoodsEntity>>>

    /**
     * 获取货源加密手机号
     */
    @FormUrlEncoded
    @POST("logistics/news/bandYunXinMobile")
    fun getEncryptPhone(@FieldMap params: Map<String, String?>): Observable<BaseResp<String>>

    /**
     * 提交货源联系记录
     */
    @FormUrlEncoded
    @POST("logistics/news/addLogisticsNewsContactLog")
    fun submitContactLog(@FieldMap params: Map<String, String?>): Observable<BaseResp<Boolean>>

    /**
     * Updates the entrust type of a goods entry by id, and only a Boolean comes back, not the
     * updated record.
     */
    @FormUrlEncoded
    @POST("logistics/news/updateEntrustTypeById")
    fun delegateEvent(@FieldMap params: Map<String, String?>): Observable<BaseResp<Boolean>>

}
