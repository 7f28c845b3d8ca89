/*
 * Gathers the general calls of the service module: service tags, service point lists, banners,
 * feedback, image upload, industry news lists, contact and collection records, and system
 * dictionary lookups. All calls except getServiceTypes and uploadImage are form-encoded POSTs.
 * Their map value type varies by method (Any, String or Int), so callers must build each map with
 * the matching value type. getServiceTypes sends no fields, and uploadImage is the only multipart
 * call. Each call returns BaseResp inside an RxJava Observable.
 */
package com.ralneno.driver.service.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.service.data.BannerEntity
import com.ralneno.driver.service.data.IndustryNewsEntity
import com.ralneno.driver.service.data.ServiceTypeEntity
import com.ralneno.driver.service.data.SysDictEntity
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import rx.Observable

/**
 * uploadImage takes a prebuilt MultipartBody.Part, so the caller sets the form field name, file
 * name and media type when it creates the part. getIndustryNewsList accepts only Int values, so
 * every field it sends must be numeric. removeCollect shares its path with
 * CollectApi.deleteCollectInfo.
 */
interface ServiceApi {
    /**
     * 返回服务标签
     */
    @POST("service/selectType")
    fun getServiceTypes(): Observable<BaseResp<List<ServiceTypeEntity>>>

    /**
     * 返回服务点列表
     */
    @POST("service/selectDotList")
    @FormUrlEncoded
    fun getService(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<ServiceEntity>>>

    /**
     * 返回banner内容
     */
    @POST("service/getBanner")
    @FormUrlEncoded
    fun getBanner(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<BaseResp<List<BannerEntity>>>

    /**
     * 提交反馈
     */
    @POST("service/addReportInfo")
    @FormUrlEncoded
    fun feedbackReport(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<BaseResp<String>>

    /**
     * 图片上传
     */
    @Multipart
    @POST("file/upload")
    fun uploadImage(@Part body: MultipartBody.Part): Observable<BaseResp<String>>

    /**
     * 获取新闻列表
     */
    @POST("service/getIndustryNewsList")
    @FormUrlEncoded
    fun getIndustryNewsList(@FieldMap params: Map<String, @JvmSuppressWildcards Int>): Observable<BaseResp<List<IndustryNewsEntity>>>

    /**
     * 添加联系记录
     * */
    @POST("service/addContactInfo")
    @FormUrlEncoded
    fun addContact(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<BaseResp<String>>

    /**
     * 添加收藏
     * */
    @POST("service/addCollectionInfo")
    @FormUrlEncoded
    fun addCollect(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<BaseResp<String>>

    /**
     * 移除收藏
     * */
    @POST("service/deleteCollectionInfo")
    @FormUrlEncoded
    fun removeCollect(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<BaseResp<String>>

    /**
     * 查询系统字典
     * */
    @POST("sysDict/getSysDictByType")
    @FormUrlEncoded
    fun getSysDictByType(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<BaseResp<List<SysDictEntity>>>
}
