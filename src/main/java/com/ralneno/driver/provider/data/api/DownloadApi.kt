/*
 * Retrofit endpoint that streams a certificate file; the url argument is sent as the "id" query
 * value.
 */
package com.ralneno.driver.provider.data.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import rx.Observable

/**
 * Describe:文件下载 API
 */
interface DownloadApi {

    @Streaming
    @GET("file/getCertificateById")
    fun downLoadFile(@Query("id") url: String): Observable<ResponseBody>
}
