/*
 * Publishes, lists and deletes recruitment and job-wanted posts. Both kinds share one path per
 * action: getInviteList and getJobList both POST to getRecruitOrJobwantedList, and
 * deleteInviteInfo and deleteJobInfo both POST to deleteRecruitOrJobwantedInfo. The method name
 * therefore does not select the kind; the caller's field map must carry whatever tells them apart.
 * Publishing also uses one path for both kinds, and either kind of list is parsed as
 * RecruitEntity.
 */
package com.ralneno.driver.service.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.service.data.RecruitEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface RecruitApi {
    /**
     * 发布招聘，求职服务信息
     */
    @POST("service/addRecruitOrJobwantedInfo")
    @FormUrlEncoded
    fun publishRecruitInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>

    /**
     * 获取招聘列表
     * getRecruitOrJobwantedList
     * */
    @POST("service/getRecruitOrJobwantedList")
    @FormUrlEncoded
    fun getInviteList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<RecruitEntity>>>

    /**
     * 获取求职列表
     * getRecruitOrJobwantedList
     * */
    @POST("service/getRecruitOrJobwantedList")
    @FormUrlEncoded
    fun getJobList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<RecruitEntity>>>

    /**
     * 删除招聘信息
     * deleteRecruitOrJobwantedInfo
     * */
    @POST("service/deleteRecruitOrJobwantedInfo")
    @FormUrlEncoded
    fun deleteInviteInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>

    /**
     * 删除求职信息
     * deleteRecruitOrJobwantedInfo
     * */
    @POST("service/deleteRecruitOrJobwantedInfo")
    @FormUrlEncoded
    fun deleteJobInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>
}
