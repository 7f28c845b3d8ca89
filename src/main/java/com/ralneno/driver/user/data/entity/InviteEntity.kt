/*
 * Immutable holder for invite data, where every field defaults to null.
 */
package com.ralneno.driver.user.data.entity

data class InviteEntity(
    val mobile: String? = null,
    val url: String? = null,
    val subTitle: String? = null,
    val logo: String? = null,
    val title: String? = null
)
