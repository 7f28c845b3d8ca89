package com.ralneno.driver.message.service

import com.ralneno.driver.message.data.entity.MessageEntity
import rx.Observable

/**
 *  描述：消息模块的Service
 *
 *  方法的命名：
 *  操作(动词)+实体(名词)
 */
interface MessageService {
    //获取消息菜单
    fun getMessageMenu(): Observable<List<MessageEntity>>
    //获取某个消息列表
    fun getSubMessage(messageType: String): Observable<List<MessageEntity>>
    //删除消息
    fun changeMessage(type: String,ids: String): Observable<Boolean>
    //阅读消息
    fun readMessage(messageType: String):Observable<Boolean>
}
