package com.ralneno.driver.provider.data.api

import com.ralneno.driver.base.data.protocol.BaseResp
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import rx.Observable

/**
 * Describe:图片上传
 */
interface UploadImageApi {

    /**
     * 单文件上传
     */
    @Multipart
    @POST("file/certificatesUpload")
    fun uploadOneFile(@Part body: MultipartBody.Part): Observable<BaseResp<String>>

}
