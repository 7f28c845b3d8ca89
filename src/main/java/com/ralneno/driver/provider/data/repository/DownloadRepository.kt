package com.ralneno.driver.provider.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.provider.data.api.DownloadApi

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call

import rx.Observable

class DownloadRepository @Inject constructor() {
    /**
     * The Observable emits a Retrofit Call that has not run yet, so the caller still has to
     * execute it to get the body.
     */
    fun downloadFile(url: String):Observable<Call<ResponseBody>>{
        return RetrofitFactory.instance.create(DownloadApi::class.java).downLoadFile(url)
    }
}
