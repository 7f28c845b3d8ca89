/*
 * Sends a message request for a mobile number. SendMessageReq turns mobile and type into params,
 * and the returned Observable yields SendMessageApi's Boolean-typed BaseResp unchanged.
 */
package com.ralneno.driver.provider.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.provider.data.api.SendMessageApi
import com.ralneno.driver.provider.data.protocol.req.SendMessageReq

import javax.inject.Inject

import rx.Observable

class SendMessageRepository @Inject constructor(){
    fun sendMessage(mobile:String,type:String):Observable<BaseResp<Boolean>>{
        return RetrofitFactory.instance.create(SendMessageApi::class.java).sendMessage(SendMessageReq(mobile, type).convertParams())
    }
}
