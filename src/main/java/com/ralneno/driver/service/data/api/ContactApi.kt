/*
 * Reads and removes the user's contact records. All five query methods POST to
 * service/getContactInfo and differ only in the element type of the returned list: ServiceEntity,
 * RecruitEntity (two methods), SellCarEntity or BuyCarEntity. The kind returned depends on the
 * caller's fields, which must match the chosen method. Records are created through
 * ServiceApi.addContact and deleted here through deleteContactInfo.
 */
package com.ralneno.driver.service.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * Unlike CollectApi, there is no question-and-answer variant here, so contact lists can only be
 * read as service, recruit, job-wanted, sell-car or buy-car entries.
 */
interface ContactApi {
    /**
     * 查询联系记录
     * */
    @POST("service/getContactInfo")
    @FormUrlEncoded
    fun getContactZXGList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<ServiceEntity>>>

    /**
     * 查询联系记录
     * */
    @POST("service/getContactInfo")
    @FormUrlEncoded
    fun getContactZPList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<RecruitEntity>>>  //招聘信息联系

    /**
     * 查询联系记录
     * */
    @POST("service/getContactInfo")
    @FormUrlEncoded
    fun getContactQZList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<RecruitEntity>>>  //求职信息联系

    /**
     * 查询联系记录
     * */
    @POST("service/getContactInfo")
    @FormUrlEncoded
    fun getContactSCList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<SellCarEntity>>>  //卖车联系

    /**
     * 查询联系记录
     * */
    @POST("service/getContactInfo")
    @FormUrlEncoded
    fun getContactBCList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<BuyCarEntity>>>  //买车联系

    /**
     * 删除联系
     * */
    @POST("service/deleteContactInfo")
    @FormUrlEncoded
    fun deleteContactInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>
}
