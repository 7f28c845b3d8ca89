/*
 * Turns a contact record into the request parameters id, uid and serviceType, with uid taken from
 * BaseConstant.userId when convertParams is called.
 */
package com.ralneno.driver.service.data.api.req

import com.ralneno.driver.base.common.BaseConstant

/**
 * 联系记录请求，type 为服务类型（zxg、sc、bc、zp、qz、wywd）
 */
class AddContactReq(private val id: String, private val type: String) {

    fun convertParams(): Map<String, String> {
        return mapOf("id" to id, "uid" to BaseConstant.userId, "serviceType" to type)
    }
}
