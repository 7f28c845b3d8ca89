/*
 * Implements SendMessageService by forwarding mobile and type to an injected SendMessageRepository
 * and adapting the reply with convertBoolean().
 */
package com.ralneno.driver.provider.service.impl

import com.ralneno.driver.base.ext.convertBoolean
import com.ralneno.driver.provider.data.repository.SendMessageRepository
import com.ralneno.driver.provider.service.SendMessageService
import rx.Observable
import javax.inject.Inject

class SendMessageServiceImpl @Inject constructor() : SendMessageService {
    /**
     * Must be injected before sendMessage runs, or access throws.
     */
    @Inject
    lateinit var repository: SendMessageRepository

    override fun sendMessage(mobile: String, type: String): Observable<Boolean> {
        return repository.sendMessage(mobile, type).convertBoolean()
    }
}
