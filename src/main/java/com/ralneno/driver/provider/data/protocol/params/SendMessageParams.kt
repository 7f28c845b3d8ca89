/*
 * Pairs two required, read-only strings, mobile and type, into one value.
 */
package com.ralneno.driver.provider.data.protocol.params

data class SendMessageParams(
    val mobile : String,
    val type : String
)
