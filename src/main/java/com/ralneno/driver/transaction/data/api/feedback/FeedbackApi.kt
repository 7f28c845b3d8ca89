/*
 * Declares a Retrofit endpoint that submits user feedback as form-encoded string fields and emits
 * the server's Boolean result, wrapped in BaseResp, through an RxJava Observable.
 */
package com.ralneno.driver.transaction.data.api.feedback

import com.ralneno.driver.base.data.protocol.BaseResp
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface FeedbackApi {

    /**
     * 提交反馈
     * @param options
     * "uid" : uid,
    "content":内容 ,
    "contentParam":["url","url"],
     */
    @FormUrlEncoded
    @POST("/why/userReport/insertLogisticsReport")
    fun sendFeedback(@FieldMap options: Map<String, String>): Observable<BaseResp<Boolean>>
}
