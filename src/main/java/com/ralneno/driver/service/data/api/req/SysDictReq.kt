/*
 * Wraps a dictionary type name into the one-entry parameter map for a dictionary lookup.
 */
package com.ralneno.driver.service.data.api.req

/**
 * 获取数据字典请求
 */
class SysDictReq(private val type: String) {

    fun convertParams(): Map<String, String> {
        return mapOf("type" to type)
    }
}
