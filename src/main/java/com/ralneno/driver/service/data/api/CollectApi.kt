/*
 * Reads and removes the items a user has collected. All six query methods POST to the same
 * service/getCollectionInfo path and differ only in the element type the response list is parsed
 * into: ServiceEntity, RecruitEntity (two methods), SellCarEntity, BuyCarEntity or QAEntity. The
 * path is shared, so the kind of item returned is set by the fields in the caller's map. The
 * caller must then pick the method whose element type matches that kind. Removal goes through one
 * call whatever the item kind.
 */
package com.ralneno.driver.service.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * deleteCollectInfo posts to the same service/deleteCollectionInfo path as
 * ServiceApi.removeCollect, but it takes map values typed Any instead of String.
 */
interface CollectApi {
    /**
     * 查询，收藏内容接口
     * */
    @POST("service/getCollectionInfo")
    @FormUrlEncoded
    fun getCollectZXGList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<ServiceEntity>>>

    /**
     * 查询，收藏内容接口
     * */
    @POST("service/getCollectionInfo")
    @FormUrlEncoded
    fun getCollectZPList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<RecruitEntity>>>  //招聘信息收藏

    /**
     * 查询，收藏内容接口
     * */
    @POST("service/getCollectionInfo")
    @FormUrlEncoded
    fun getCollectQZList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<RecruitEntity>>>  //求职信息收藏

    /**
     * 查询，收藏内容接口
     * */
    @POST("service/getCollectionInfo")
    @FormUrlEncoded
    fun getCollectSCList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<SellCarEntity>>>  //卖车收藏

    /**
     * 查询，收藏内容接口
     * */
    @POST("service/getCollectionInfo")
    @FormUrlEncoded
    fun getCollectBCList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<BuyCarEntity>>>  //买车收藏

    /**
     * 查询，收藏内容接口
     * */
    @POST("service/getCollectionInfo")
    @FormUrlEncoded
    fun getCollectWYWDList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<QAEntity>>>  //服务问答收藏

    /**
     * 删除收藏
     * */
    @POST("service/deleteCollectionInfo")
    @FormUrlEncoded
    fun deleteCollectInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>
}
