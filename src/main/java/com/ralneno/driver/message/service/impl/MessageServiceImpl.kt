/*
 * Implements MessageService by handing each call to the injected MessageRepository and passing the
 * repository's observable through convert for list results or convertBoolean for success flags.
 * The repository is a lateinit field filled by field injection after construction, so calling any
 * method before injection completes throws on access.
 */
package com.ralneno.driver.message.service.impl

import com.ralneno.driver.base.ext.convert
import com.ralneno.driver.base.ext.convertBoolean
import com.ralneno.driver.message.data.entity.MessageEntity
import com.ralneno.driver.message.data.repository.MessageRepository
import com.ralneno.driver.message.service.MessageService
import javax.inject.Inject
import rx.Observable

class MessageServiceImpl @Inject constructor() : MessageService {
    @Inject
    lateinit var repository: MessageRepository

    override fun getMessageMenu(): Observable<List<MessageEntity>> {
        return repository.getMessageMenu().convert()
    }

    override fun getSubMessage(messageType: String): Observable<List<MessageEntity>> {
        return repository.getSubMessage(messageType).convert()
    }

    override fun changeMessage(type: String, ids: String): Observable<Boolean> {
        return repository.changeMessage(type, ids).convertBoolean()
    }

    override fun readMessage(messageType: String): Observable<Boolean> {
        return repository.readMessage(messageType).convertBoolean()
    }
}
