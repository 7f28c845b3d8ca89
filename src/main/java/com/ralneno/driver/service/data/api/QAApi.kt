/*
 * Covers the question-and-answer feature: posting a question, listing questions, loading one
 * question's detail, answering, deleting, and adding or withdrawing a like. Each method is a
 * form-encoded POST under service/ with an untyped field map. Only getQAList and getQADetailById
 * return data, as a list of QAEntity or a single one; the rest return a String payload. Liking and
 * unliking use separate paths, so the caller must choose which to send from its own knowledge of
 * whether the user has already liked the answer.
 */
package com.ralneno.driver.service.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.service.data.QAEntity
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface QAApi {
    /**
     * 提交问题
     * addServiceQuestion
     * */
    @POST("service/addServiceQuestion")
    @FormUrlEncoded
    fun submitQuestion(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>

    /**
     * 查询问答列表
     * getServiceQuestionList
     * */
    @POST("service/getServiceQuestionList")
    @FormUrlEncoded
    fun getQAList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<List<QAEntity>>>

    /**
     * 根据id获取问答信息详情
     * getServiceQuestionInfo
     * */
    @POST("service/getServiceQuestionInfo")
    @FormUrlEncoded
    fun getQADetailById(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<QAEntity>>

    /**
     * 回答问题
     * answerServiceQuestion
     * */
    @POST("service/answerServiceQuestion")
    @FormUrlEncoded
    fun answerQuestion(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>

    /**
     * 删除问答信息
     * deleteServiceQuestion
     * */
    @POST("service/deleteServiceQuestion")
    @FormUrlEncoded
    fun deleteQAInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>

    /**
     * 添加赞数
     * answerServiceSupport
     * */
    @POST("service/answerServiceSupport")
    @FormUrlEncoded
    fun giveLike(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>

    /**
     * 减少赞数
     * cancelAnswerServiceSupport
     * */
    @POST("service/cancelAnswerServiceSupport")
    @FormUrlEncoded
    fun cancelGiveLike(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResp<String>>
}
