/*
 * Holds one banner record: its image, link, placement, status and sort order.
 */
package com.ralneno.driver.service.data

data class BannerEntity(
    var createTime: String,
    var id: Int,
    var imageUrl: String,
    var position: Int,
    var href: String,
    var status: Int,
    var detailImgUrl: String,
    var sort: Int
)
