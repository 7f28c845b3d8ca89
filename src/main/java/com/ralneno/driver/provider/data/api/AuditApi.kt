package com.ralneno.driver.provider.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.provider.data.protocol.entity.AuditCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.CartScopeEntity
import com.ralneno.driver.provider.data.protocol.entity.Certificate
import com.ralneno.driver.provider.data.protocol.entity.ScopeEntity
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.data.protocol.entity.SubmitAuditEntity
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import rx.Observable

/**
 * Describe:认证接口
 */
interface AuditApi {

    /*********************************  Publish **********************************/

    /**
     * 提交公司基本信息
     */
    @FormUrlEncoded
    @POST("user_auth/commitLogisticsAuthBaseInfo")
    fun submitCompanyBaseInfo(@FieldMap params: Map<String, String>): Observable<BaseResp<SubmitAuditEntity>>

    /**
     * 提交个人基本信息
     */
    @FormUrlEncoded
    @POST("user_auth/commitLogisticsAuthBaseInfo")
    fun submitPersonalBaseInfo(@FieldMap params: Map<String, String>): Observable<BaseResp<SubmitAuditEntity>>

    /**
     * 提交身份证正反面照片信息
     */
    @FormUrlEncoded
    @POST("user_auth/commitLogisticsAuthIdentityCard")
    fun submitCardPicInfo(@FieldMap params: Map<String, String>): Observable<BaseResp<String>>

    /**
     * 图片上传
     */
    @Multipart
    @POST("file/certificatesUpload")
    fun uploadOneFile(@Part body: MultipartBody.Part): Observable<BaseResp<String>>


    /*********************************  Search **********************************/

    /**
     * 获取认证信息
     */
    @FormUrlEncoded
    @POST("user_auth/getLogisticsAuthData")
    fun getAuthInfo(@FieldMap params: Map<String, String>): Observable<BaseResp<AuthEntity>>

    /**
     * 提交认证
     */
    @FormUrlEncoded
    @POST("user_auth/commitAuth")
    fun submitAuth(@FieldMap params: Map<String, String>): Observable<BaseResp<Boolean>>


    /**
     * 搜索认证公司名称列表
     */
    @GET("user_auth/fuzzyQueryEnterprise")
    fun searchCompany(@Query("word") keyword: String): Observable<BaseResp<SearchCompanyEntity>>

    /**
     * 获取认证公司
     */
    @GET("user_auth/getAuthCompany")
    fun getCompanyAudit(): Observable<BaseResp<List<AuditCompanyEntity>>>

    /**
     * 获取认证证件类型
     */
    @FormUrlEncoded
    @POST("user_auth/getCertificatesType")
    fun getCompanyImgTypeList(@FieldMap params: Map<String, String>): Observable<BaseResp<MutableList<Certificate>>>

    /**
     * 获取经营范围
     */
    @POST("logistics/dic/getOperationCategory")
    fun getScopeList(): Observable<BaseResp<MutableList<ScopeEntity>>>

    /**
     * 提交经营范围
     */
    @FormUrlEncoded
    @POST("user_auth/commitAuthPriducts")
    fun submitCompanyScope(@FieldMap params: Map<String, String>): Observable<BaseResp<Boolean>>

    /**
     * 获取车辆规模
     */
    @FormUrlEncoded
    @POST("sysDict/getSysDictByType")
    fun getCartScope(@FieldMap params: Map<String, String>): Observable<BaseResp<List<CartScopeEntity>>>

    /**
     * 提交认证基本信息
     */
    @FormUrlEncoded
    @POST("user_auth/commitAuthBaseInfo")
    fun submitAuthBaseInfo(@FieldMap params: Map<String, String>): Observable<BaseResp<Boolean>>
}
