/*
 * Builds a fixed one-entry parameter map that carries no uid or token.
 */
package com.ralneno.driver.provider.data.protocol.req

class CartScopeReq {
    fun convertParams(): Map<String, String> {
        return mapOf("type" to "vehicleSize")
    }
}
