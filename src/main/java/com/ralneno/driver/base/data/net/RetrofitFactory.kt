/*
 * Builds one Retrofit for the process with Gson for bodies and RxJava Observables as call results.
 * Its client gives up after ten seconds of connecting or reading, and create returns a service
 * proxy from it.
 */
package com.ralneno.driver.base.data.net

import com.ralneno.driver.base.common.BaseConstant
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit工厂，单例；接口地址 BaseConstant.SERVER_ADDRESS
 */
class RetrofitFactory private constructor() {

    companion object {
        @JvmField
        val instance = RetrofitFactory()

        fun getInstance() = instance
    }

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BaseConstant.SERVER_ADDRESS)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .client(
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
        )
        .build()

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }
}
