/*
 * Declares a Retrofit service whose single call posts form-encoded integer fields and returns an
 * RxJava Observable of call records wrapped in BaseResp.
 */
package com.ralneno.driver.transaction.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.transaction.data.entity.CallRecordEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface MApi {

    @FormUrlEncoded
    @POST("/why/logistics/news/getYunXinCallRecord")
    fun getCallRecord(@FieldMap options: Map<String, Int>): Observable<BaseResp<List<CallRecordEntity>>>
}
