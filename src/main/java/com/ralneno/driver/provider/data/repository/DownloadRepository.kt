package com.ralneno.driver.provider.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.provider.data.api.DownloadApi

import javax.inject.Inject

import okhttp3.ResponseBody

import rx.Observable

class DownloadRepository @Inject constructor() {
    /**
     * The Observable emits the response body, streamed, once the request has run.
     */
    fun downloadFile(url: String):Observable<ResponseBody>{
        return RetrofitFactory.instance.create(DownloadApi::class.java).downLoadFile(url)
    }
}
