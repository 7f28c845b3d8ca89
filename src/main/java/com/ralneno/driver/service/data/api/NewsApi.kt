/*
 * Fetches one industry news item by id; unlike ServiceApi.getIndustryNewsList, the response body
 * is a single IndustryNewsEntity, not a list.
 */
package com.ralneno.driver.service.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.service.data.IndustryNewsEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface NewsApi {
    /**
     * 根据id获取指定的行业新闻
     */
    @POST("service/getIndustryNewsById")
    @FormUrlEncoded
    fun getNewsInfoById(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<IndustryNewsEntity>>
}
