/*
 * Carries one news record, and as a MultiItemEntity it gives a list adapter its view type from
 * titleImg.
 */
package com.ralneno.driver.service.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class IndustryNewsEntity(
    var id: Int,
    var newsType: Int,
    var title: String,
    var titleImg: String?,
    var content: String?,
    var author: String,
    var createTime: String,
    var status: String?,
    var url: String?,
    var newsTypeStr: String? = ""
) : MultiItemEntity {
    // item type is the number of comma-separated images in titleImg
    override val itemType: Int get() {

        return when (titleImg != null && titleImg != "") {
            true -> {
                // For example, "a,b" gives 2, and a trailing comma adds an empty piece, so "a,"
                // also gives 2.
                titleImg!!.split(",").size
            }
            false -> {
                0
            }
        }
    }

}
