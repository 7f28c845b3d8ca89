/*
 * Holds one listing record: its text, expected fee, location and status, plus the poster's name,
 * logo and mobile, as a mutable, serializable data class.
 */
package com.ralneno.driver.service.data

import java.io.Serializable

/**
 * Only auth has a default (false); the other sixteen properties must be passed when constructing.
 */
data class BuyCarEntity(
        var id: Int,
        var uid: Int,
        var title: String,
        var content: String,
        var expectFee: String,
        var province: String,
        var city: String,
        var county: String,
        var status: Int,
        var createTime: String,
        var createTimeStr: String,
        var nickName: String,
        var logo: String,
        var mobile: String,
        var warning: Boolean,
        var collected: Boolean,
        var auth: Boolean = false
) : Serializable
