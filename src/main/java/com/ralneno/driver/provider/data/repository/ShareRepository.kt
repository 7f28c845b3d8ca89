/*
 * Calls the share endpoint with params built by ShareReq, which takes no arguments, and returns
 * the Boolean-typed response Observable unchanged.
 */
package com.ralneno.driver.provider.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.provider.data.api.ShareApi
import com.ralneno.driver.provider.data.protocol.ShareReq

import javax.inject.Inject

import rx.Observable

class ShareRepository @Inject constructor() {
    fun share(): Observable<BaseResp<Boolean>> {
        return RetrofitFactory.instance.create(ShareApi::class.java).share(ShareReq().convertParams())
    }
}
