/*
 * Sends a message of the given type to a mobile number, emitting a Boolean.
 */
package com.ralneno.driver.provider.service

import rx.Observable

//获取验证码

interface SendMessageService {
    fun sendMessage(mobile: String, type: String): Observable<Boolean>
}
