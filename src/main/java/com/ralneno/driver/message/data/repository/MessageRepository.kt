/*
 * Sends the four message requests to the server. Each method builds its request object, converts
 * it to a parameter map and passes that map to the matching MessageApi call. The returned
 * Observables still carry the BaseResp wrapper, while MessageService exposes the unwrapped List or
 * Boolean types instead.
 */
package com.ralneno.driver.message.data.repository

import com.ralneno.driver.base.data.net.RetrofitFactory
import com.ralneno.driver.base.data.protocol.BaseResp
import com.ralneno.driver.message.data.api.MessageApi
import com.ralneno.driver.message.data.entity.MessageEntity
import com.ralneno.driver.message.data.protocol.ChangeMessageReq
import com.ralneno.driver.message.data.protocol.MessageMenuReq
import com.ralneno.driver.message.data.protocol.ReadMessageReq
import com.ralneno.driver.message.data.protocol.SubMessageReq
import rx.Observable
import javax.inject.Inject

/**
 * Holds no state, and each method calls RetrofitFactory.instance.create for MessageApi on every
 * invocation, so the methods can be called in any order without setup.
 */
class MessageRepository @Inject constructor() {

    /**
     * 获取消息菜单
     */
    fun getMessageMenu(): Observable<BaseResp<List<MessageEntity>>> =
            RetrofitFactory.instance.create(MessageApi::class.java)
                    .getMessageMenu(MessageMenuReq().convertParams())

    /**
     * 获取某个类型的消息
     */
    fun getSubMessage(type:String):Observable<BaseResp<List<MessageEntity>>> =
            RetrofitFactory.instance.create(MessageApi::class.java)
                    .getSubMessage(SubMessageReq(type).convertParams())

    /**
     * 删除消息
     */
    fun changeMessage(type:String,ids: String): Observable<BaseResp<Boolean>> =
            RetrofitFactory.instance.create(MessageApi::class.java)
                    .changeMessage(ChangeMessageReq(type,ids).convertParams())

    /**
     * 阅读消息
     */
    fun readMessage(messageType:String):Observable<BaseResp<Boolean>> =
            RetrofitFactory.instance.create(MessageApi::class.java)
                    .readMessage(ReadMessageReq(messageType).convertParams())

}
