/*
 * Wraps the given id as the request's only entry, with no uid added.
 */
package com.ralneno.driver.service.data.api.req

class DeleteInfoReq(private val id: String) {

    fun convertParams(): Map<String, Any> {
        return mapOf(
            "id" to id
        )
    }
}
